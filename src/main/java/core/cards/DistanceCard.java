/*
 * Advances the current player by a fixed distance and rejects any play that would push their total
 * past 1000 or that their canMove check refuses.
 */
package core.cards;

import core.Card;
import core.Game;
import core.GameException;

public class DistanceCard extends Card
{
	private int distance;
	
	public DistanceCard(int distance)
	{
		super("cards/distances/" + distance + ".jpg");
		
		this.distance = distance;
	}

	public int getDistance()
	{
		return distance;
	}
	
	@Override
	public String toString()
	{
		return String.valueOf(distance);
	}
	
	@Override
	public void playCard(Game game) throws GameException
	{
		// At 950 km, a 100 card would give 1050 and throws, while a 50 card gives exactly 1000 and
		// is allowed.
		if(game.getCurrentPlayer().getTotalDistance() + distance > 1000)
			throw new GameException("unable to exceed 1000km");
		if(!game.getCurrentPlayer().canMove(this))
			throw new GameException("Unable to move");
			
		super.playCard(game);
	}
}
