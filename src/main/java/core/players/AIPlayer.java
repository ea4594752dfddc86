package core.players;

import core.Card;
import core.Game;
import core.Player;
import core.PlayerBehavior;

/**
 * Computer player: every decision is delegated to the PlayerBehavior given at construction.
 */
public class AIPlayer extends Player
{
	private PlayerBehavior behavior;
	
	public AIPlayer(Game g, String name, int avatarId, PlayerBehavior behavior)
	{
		super(g, name, avatarId);
		this.behavior=behavior;
	}

	/**
	 * returns true if the computer's behavior choose to draw the card
	 */
	@Override
	public Boolean drawDiscard(Card discard)
	{
		return behavior.draw(this, discard);
	}
	
	/**
	 * returns false if the computer's behavior choose not to play
	 */
	@Override
	public Boolean play(Game game)
	{
		// Passes the hand of the game's current player, which is this player's hand only while it
		// is this player's turn.
		return behavior.play(game.getCurrentPlayer().getHand(),game);
	}
	
	@Override
	public Card getCardToDiscard()
	{
		return behavior.getCardToDiscard(getHand(), this);
	}

	@Override
	public boolean isHuman()
	{
		return false;
	}
}
