/*
 * Plays a remedy on the current player. A ROLL while not rolling makes the player rollable. Any
 * other case must repair the player's present hazard.
 */
package core.cards;

import core.Card;
import core.Game;
import core.GameException;
import core.Player;

public class RemedyCard extends Card
{
	private Remedy remedy;

	public RemedyCard(Remedy remedy)
	{
		super("cards/remedies/" + remedy + ".jpg");
		
		this.remedy = remedy;
	}
	
	public Remedy getRemedy()
	{
		return remedy;
	}
	
	@Override
	public String toString()
	{
		return String.valueOf(remedy);
	}
	
	@Override
	public void playCard(Game game) throws GameException
	{
		Player p = game.getCurrentPlayer();
		
		// A ROLL played while already rolling falls through to the hazard branch, so there it only
		// works as the fix for STOP.
		if(remedy == Remedy.ROLL && !p.canRoll())
			p.setRollable();
		else
		{
			if(p.getHazard() == null)
				throw new GameException("Nothing can be repaired");
			else if(p.getHazard().getHazard().repairedBy(remedy))
			{
				// Both cards are inserted at index 0, so this remedy ends up ahead of the hazard
				// it cleared.
				game.getDiscardPile().add(0, p.getHazard());
				game.getDiscardPile().add(0, this);
							
				p.setHazard(null);
			}
			else
				throw new GameException(p.getHazard().toString().replace("_", " ") 
						+ " cannot be repaired by " + remedy.toString().replace("_", " "));		
		}	
		
		super.playCard(game);
	}
}
