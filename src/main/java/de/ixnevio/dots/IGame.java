/*
 * Callbacks that deliver today's rank, global rank and score strings.
 */
package de.ixnevio.dots;

import java.util.List;

public interface IGame
{
	public void setTodaysRank(int pRank);

	public void setGlobalRank(int pRank);

	public void getScores(List<String> pScores);
}
