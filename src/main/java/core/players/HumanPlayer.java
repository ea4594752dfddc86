package core.players;

import core.Card;
import core.Game;
import core.Player;

/**
 * Player whose decisions come from the user interface, so the decision methods return null instead
 * of a choice.
 */
public class HumanPlayer extends Player
{
	public HumanPlayer(Game g, String name, int avatarId)
	{
		super(g, name, avatarId);
	}

	/**
	 * the choice is made through the user interface, so no decision is returned here
	 */
	@Override
	public Boolean drawDiscard(Card discard)
	{
		return null;
	}

	/**
	 * the choice is made through the user interface, so no decision is returned here
	 */
	@Override
	public Boolean play(Game game)
	{
		return null;
	}

	@Override
	public Card getCardToDiscard()
	{
		// No card is picked here; the discard is chosen through the interface.
		return null;
	}

	@Override
	public boolean isHuman()
	{
		return true;
	}
}
