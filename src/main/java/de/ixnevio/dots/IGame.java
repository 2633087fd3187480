package de.ixnevio.dots;

import java.util.List;

/**
 * Receives ranks and score lists from a score service.
 */
public interface IGame
{
	public void setTodaysRank(int p0);

	public void setGlobalRank(int p0);

	public void getScores(List<String> p0);
}
