/*
 * Score-service actions the game calls: show leaderboards, submit scores, refresh them and start
 * up.
 */
package de.ixnevio.dots;

public interface ActionResolver {
	
	public void showScoreloop();
	public void submitScore(int gameMode, int score);
	public void refreshScores();
	public void bootstrap();

}
