/*
 * The bonus depends on the hidden flag. An open card adds 100 at once. A hidden card adds nothing
 * when played, and a later effect call adds 300 and reveals it. playAgain is called either way.
 */
package core.cards;

import core.Card;
import core.Game;
import core.GameException;
import core.Player;

public class SafetyCard extends Card
{	
	private Safety safety;
	/**
	 * Defaults to false, so the card is played openly unless setHidden(true) is called first.
	 */
	private boolean hidden;
	
	public SafetyCard(Safety safety)
	{
		super("cards/safeties/" + safety + ".jpg");
		
		this.safety = safety;
	}
	
	public Safety getSafety()
	{
		return safety;
	}
	
	@Override
	public String toString()
	{
		return String.valueOf(safety);
	}
	
	public void effect(Game game, Player target)
	{
		if(hidden)
		{
			target.addBonus(300);
			
			setHidden(false);
	
			game.updateUI();
		}
		else
			target.addBonus(100);
	}

	public void setHidden(boolean value)
	{
		hidden = value;
	}
	
	@Override
	public boolean isHidden()
	{
		return hidden;
	}
	
	@Override
	public void playCard(Game game) throws GameException
	{
		if(safety == Safety.DRIVING_ACE && !hidden)
			game.getCurrentPlayer().setRollable();
		if(!hidden)
			effect(game, game.getCurrentPlayer());
		game.playAgain();
		
		super.playCard(game);
	}
}
