package core.behaviors;

import core.Card;
import core.Game;
import core.GameException;
import core.Player;
import core.PlayerBehavior;
import core.cards.DistanceCard;
import core.cards.HazardCard;
import core.cards.Remedy;
import core.cards.RemedyCard;
import core.cards.SafetyCard;

import java.util.Collection;

/**
 * Strategy that don't know how to play, and often ends discarding on useless ways/with unuseless choices
 */
public class WeakBehavior implements PlayerBehavior
{
	/**
	 * Method in charge of deciding if the bot should draw the discarded-card or not
	 * @param player		reference to the bot, used to get informations on its current state
	 * @param discard		discarded-card in discard-pile
	 * @return				true if he must draw it, false if he must draw from the stock
	 */
	@Override
	public Boolean draw(Player player, Card discard)
	{
		if(!player.canRoll()) // if he can't roll
		{
			// Here a ROLL remedy or any safety is enough, because && binds before ||.
			if(discard instanceof RemedyCard && ((RemedyCard) discard).getRemedy() == Remedy.ROLL || discard instanceof SafetyCard)
				return true; // roll / safety, at last !
		}
		else
		{
			if(discard instanceof RemedyCard && player.getHazard() != null && player.getHazard().getHazard().repairedBy(((RemedyCard) discard).getRemedy()))
				return true; // always eager to take remedies to repair (the weak approach is not as boring but not as developped as the strong one)
			else if(discard instanceof DistanceCard) // we always pick up the distance-cards
				return true;
		}
			
		return false;
	}
	
	/**
	 * Method in charge of deciding what card should be discarded after the draw, default is first card that appear
	 * @param hand			hand of the bot
	 * @param player		reference to the bot, used to get informations on its current state
	 * @return				card to be discarded from the bot's hand
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Card getCardToDiscard(Collection<Card> hand, Player player)
	{
		// Discards the first hazard in hand order before looking at anything else.
		for(Card card : hand) // try to discard hazards in case of (his head is made of them)
			if(card instanceof HazardCard)
				return card;
		
		Card bad = null;
		
		// The first card is the fallback. Every remedy then replaces it, so the last remedy wins,
		// or the first card when the hand has none.
		for(Card card : hand)
			if(bad == null || card instanceof RemedyCard) // if he has remedies, the bot discards the last one o_O'
				bad = card;
			
		if(bad == null) // only with an empty hand, should never happen
			throw new NullPointerException("bot can't do it");
		
		return bad;
	}
	
	/**
	 * Method in charge of handling the strategy according to a rule-book
	 * @param hand			hand of the bot
	 * @param game			current state of the game, which is considered visible and accessible
	 * @return				true if he plays, false if he can't
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Boolean play(Collection<Card> hand, Game game)
	{
		Player player = game.getCurrentPlayer();
		Card best = null;
		
		for(Card card : hand)
		{
			try
			{
				if(!player.canRoll() && card instanceof RemedyCard && ((RemedyCard) card).getRemedy() == Remedy.ROLL)
				{
					card.playCard(game);
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (i-w) : " + e); }
			
			try
			{
				if(card instanceof SafetyCard)
				{
					((SafetyCard) card).setHidden(false);
					card.playCard(game);
					
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (0w) : " + e); }
			
			// Same limit as the strong bot: the largest distance that keeps the total at or under
			// 1000.
			if(player.canMove(null) && card instanceof DistanceCard && (best == null || ((DistanceCard) best).getDistance() < ((DistanceCard) card).getDistance()) && ((DistanceCard) card).getDistance() + player.getTotalDistance() <= 1000 && player.canMove((DistanceCard) card))
				best = card; // distance-card with max distance is a waste, but at least he can play directly
			
			try
			{
				if(player.getHazard() != null && card instanceof RemedyCard && player.getHazard().getHazard().repairedBy(((RemedyCard) card).getRemedy()))
				{
					card.playCard(game);
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (1w) : " + e); }

			try
			{
				if(card instanceof RemedyCard && ((RemedyCard) card).getRemedy() == Remedy.ROLL && !player.canRoll())
				{
					card.playCard(game);
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (2w) : " + e); }
		}

		// Played only when no earlier rule played a card. A failure here falls through to return
		// false.
		if(best != null)
		{
			try
			{
				best.playCard(game);
				
				return true;
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (3w) : " + e); }
		}		//--> never plays hazard cards
		
		return false;
	}
}
