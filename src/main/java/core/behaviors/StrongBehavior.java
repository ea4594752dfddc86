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
 * Strategy where the logic of decision is quite developped but leave some
 * flows that can be managed by competitors
 */
public class StrongBehavior implements PlayerBehavior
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
		if(!player.canRoll()) // if impossible to roll
		{
			// && binds tighter than ||, so only a ROLL remedy is required here, while a safety of
			// any kind is taken.
			if(discard instanceof RemedyCard && ((RemedyCard) discard).getRemedy() == Remedy.ROLL || discard instanceof SafetyCard) // check if discarded-card is a roll or a safety
				return true;
		}
		else
		{
			if(discard instanceof RemedyCard && player.getHazard() != null && player.getHazard().getHazard().repairedBy(((RemedyCard) discard).getRemedy())) // if the hazard can be repaired
				return true;
			else if(player.getHazard() == null && discard instanceof DistanceCard && good(player.getHand(), (DistanceCard) discard)) // if the distance-card is pretty good to be added to hand
				return true;
			else if(discard instanceof HazardCard && good(player.getHand(), (HazardCard) discard)) // if the hazard-card may be relevant
				return true;
		}
			
		return false;
	}
	
	/**
	 * Method in charge of deciding what card should be discarded after the draw, default is first card that appear
	 * please note that both drawing and discarding can be done via any approach/logic, gambling is not prohibited :p
	 * @param hand			hand of the bot
	 * @param player		reference to the bot, used to get informations on its current state
	 * @return				card to be discarded from the bot's hand
	 */
	@Override
	public Card getCardToDiscard(Collection<Card> hand, Player player)
	{
		Card bad = null;
		
		// Hand iteration order decides ties. The first card is always kept as a start, so any
		// non-empty hand yields a card.
		for(Card card : hand) // keeps the last card that isn't better than the current pick
			if(bad == null || !better(card, bad, player))
				bad = card;
			
		if(bad == null) // if no valid card, throw an exception as it should never happen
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
		
		// Each card goes through every rule before the next card is looked at. The first card in
		// hand order that matches any rule is played, not the card with the highest-priority rule.
		for(Card card : hand)
		{
			try // beginning of the handling actions
			{
				if(!player.canRoll() && card instanceof RemedyCard && ((RemedyCard) card).getRemedy() == Remedy.ROLL) // if injured and ROLL repair
				{
					card.playCard(game);
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (i-s) : " + e); }
			
			try
			{
				// Hidden makes SafetyCard.playCard skip the bonus and the DRIVING_ACE restart. A
				// later effect() call pays 300 instead of 100.
				if(card instanceof SafetyCard) // simply because no reason to fear being hit by the hazard it's hidden for
				{
					((SafetyCard) card).setHidden(true);
					card.playCard(game);
					
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (0s) : " + e); } // and the bot should never crash. EVER.
			
			// Only remembers the longest distance that keeps the total at or under 1000. For
			// example, with 925 travelled, 100 is rejected but 75 is kept.
			if(player.canMove(null) && card instanceof DistanceCard && (best == null || ((DistanceCard) best).getDistance() < ((DistanceCard) card).getDistance()) && ((DistanceCard) card).getDistance() + player.getTotalDistance() <= 1000 && player.canMove((DistanceCard) card))
				best = card;
			
			try // if the given remedy can repair it
			{
				if(player.getHazard() != null && card instanceof RemedyCard && player.getHazard().getHazard().repairedBy(((RemedyCard) card).getRemedy()))
				{
					card.playCard(game);
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (1s) : " + e); }

			try // if he still needs to roll, but can
			{
				if(card instanceof RemedyCard && ((RemedyCard) card).getRemedy() == Remedy.ROLL && !player.canRoll())
				{
					card.playCard(game);
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (2s) : " + e); }
			
			try // play a hazard to try to annoy the competition
			{
				// Always aims at the first target returned, with no choice among opponents.
				if(card instanceof HazardCard && game.getPotentialTargets((HazardCard) card).length > 0)
				{
					((HazardCard) card).playCard(game, game.getPotentialTargets((HazardCard) card)[0]);
					
					return true;
				}
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (3s) : " + e); }
		}

		// Reached only when no card in the hand triggered an immediate play.
		if(best != null) // in case no action was made
		{
			try
			{
				best.playCard(game);
				
				return true;
			}
			catch(GameException e) { System.err.println("*BOT* -> erreur de jugement (4s) : " + e); }
		}		
		
		// If the best distance card throws, this is still reached, so the caller discards.
		return false; // in case we want to draw (aka discard)
	}
	
	/**
	 * Ranks as safety, then a remedy for the current hazard, then a longer distance. A
	 * non-matching remedy or any hazard is never better, and best is only looked at for distances.
	 */
	private boolean better(Card card, Card best, Player player)
	{
		if(card instanceof SafetyCard) // safety > remedy > distance > hazard
			return true;
		else if(card instanceof RemedyCard && player.getHazard() != null && player.getHazard().getHazard().repairedBy(((RemedyCard) card).getRemedy()))
			return true;
		else if(card instanceof DistanceCard && best instanceof DistanceCard && ((DistanceCard) card).getDistance() > ((DistanceCard) best).getDistance())
			return true;
		else
			return false;
	}

	/**
	 * Accepts the hazard only if the hand holds no hazard of the same kind, which avoids
	 * duplicates.
	 */
	private boolean good(Collection<Card> hand, HazardCard hazard)
	{
		for(Card card : hand)
			if(card instanceof HazardCard && ((HazardCard) card).getHazard() == hazard.getHazard())
				return false;
		
		return true;
	}
	
	private boolean good(Collection<Card> hand, DistanceCard distance)
	{
		// 100 or more is always accepted.
		if(distance.getDistance() >= 100) // it's 100KM, hell yeah !
			return true;
		
		// Stays 0 when the hand has no distance card, so any positive distance passes then.
		int maxi = 0;
		
		for(Card card : hand)
			if(card instanceof DistanceCard && ((DistanceCard) card).getDistance() > maxi)
				maxi = ((DistanceCard) card).getDistance();

		// For example, with a hand max of 50, a 75 is taken but a 50 is not.
		if(distance.getDistance() > maxi) // if it's better than the current max in our hand
			return true;
		
		return false;
	}
}
