/*
 * Plays a hazard against another player. getExceptionMessage checks the target first, and any
 * message aborts the play. The hazard is then set on the target unless testUnderHandTrick
 * intercepts it, and the card finally goes through the ordinary single-argument play path.
 */
package core.cards;

import core.Card;
import core.Game;
import core.GameException;
import core.Player;

public class HazardCard extends Card
{
	private Hazard hazard;
	
	public HazardCard(Hazard hazard)
	{
		super("cards/hazards/" + hazard + ".jpg");
		
		this.hazard = hazard;
	}
	
	public void playCard(Game game, Player target) throws GameException
	{
		String exception = getExceptionMessage(game, target);
	
		if(exception != null)
			throw new GameException(exception);
		
		// If testUnderHandTrick returns true the target keeps no hazard, yet the card is still
		// played below.
		if(!target.testUnderHandTrick(this))
			target.setHazard(this);
		
		playCard(game);
	}
	
	public Hazard getHazard()
	{
		return hazard;
	}
	
	@Override
	public String toString()
	{
		return hazard.toString().replace("_", " ");
	}
	
	public String getExceptionMessage(Game game, Player target)
	{
		if(target == null)
			return "You need a target";
		if(game.getCurrentPlayer() == target)
			return "Can't target yourself";
		if(target.getHazard() != null)
			return target.getName() + " already has a hazard";
		// SPEED_LIMIT is the only hazard that may hit a player who cannot roll yet.
		if(!target.canRoll() && hazard != Hazard.SPEED_LIMIT)
			return hazard + " cannot be applied to " + target.getName() + " because he hasn't started yet";
		if(target.isProtected(hazard))
			return target.getName() + " is protected from " + hazard;
		return null;		
	}
}
