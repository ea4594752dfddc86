/*
 * Plays single cards through Card.playCard for the game's current player, P1. Each test checks
 * what a legal play changes and the exact GameException text of a refused one. For hazards it also
 * checks that a refusal leaves the target and the hand as they were.
 */
package core.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static ui.TestSupport.field;
import static ui.TestSupport.game;

import core.Card;
import core.Game;
import core.GameException;
import core.Player;

import java.util.Arrays;

import org.junit.Test;

public class CardsTest
{
	private static String refusal(Card card, Game game)
	{
		return assertThrows(GameException.class, () -> card.playCard(game)).getMessage();
	}

	@Test
	public void distanceStopsAtExactlyThousand() throws Exception
	{
		Game game = game("human", "human");
		Player p = game.getPlayers().get(0);
		DistanceCard hundred = new DistanceCard(100);
		// The 100 kept in hand is played legally at the end; the nine others are put straight onto
		// P1's pile, reaching 900 km.
		p.getHand().add(hundred);
		p.setRollable();
		for (int i = 0; i < 9; i++)
			p.playCard(new DistanceCard(100));
		// 900 + 200 = 1100 is refused, while 900 + 100 lands on exactly 1000 and takes the card
		// out of the hand.
		assertEquals("unable to exceed 1000km", refusal(new DistanceCard(200), game));
		hundred.playCard(game);
		assertEquals(1000, p.getTotalDistance());
		assertFalse(p.getHand().contains(hundred));
	}

	@Test
	public void rollStartsAndAMatchingRemedyClearsTheHazard() throws Exception
	{
		Game game = game("human", "human");
		Player p = game.getPlayers().get(0);
		RemedyCard roll = new RemedyCard(Remedy.ROLL);
		p.getHand().add(roll);
		// ROLL with no hazard lets P1 start, and a second ROLL then finds nothing to fix.
		roll.playCard(game);
		assertTrue(p.canRoll());
		assertFalse(p.getHand().contains(roll));
		assertEquals("Nothing can be repaired", refusal(new RemedyCard(Remedy.ROLL), game));
		HazardCard flat = new HazardCard(Hazard.FLAT_TIRE);
		p.setHazard(flat);
		// The remedy must match the hazard: GASOLINE can't fix a FLAT_TIRE but SPARE_TIRE can, and
		// both cards end on the discard pile with the spare first.
		assertEquals("FLAT TIRE cannot be repaired by GASOLINE", refusal(new RemedyCard(Remedy.GASOLINE), game));
		RemedyCard spare = new RemedyCard(Remedy.SPARE_TIRE);
		spare.playCard(game);
		assertNull(p.getHazard());
		assertEquals(Arrays.asList(spare, flat), game.getDiscardPile());
	}

	@Test
	public void aHiddenSafetyNeitherPaysNorStartsButGivesAnotherTurn() throws Exception
	{
		Game game = game("human", "human");
		Player p = game.getPlayers().get(0);
		SafetyCard hidden = new SafetyCard(Safety.DRIVING_ACE);
		hidden.setHidden(true);
		// Played hidden, the DRIVING_ACE adds no kilometres and no right to roll, yet it joins the
		// safeties and sets the game's private ignore flag.
		hidden.playCard(game);
		assertEquals(0, p.getTotalDistance());
		assertFalse(p.canRoll());
		assertEquals(true, field(game, "ignore"));
		assertTrue(p.getSafeties().contains(hidden));
	}

	@Test
	public void aRefusedHazardLeavesTheTargetUntouched() throws Exception
	{
		Game game = game("human", "human");
		Player self = game.getPlayers().get(0);
		Player other = game.getPlayers().get(1);
		HazardCard stop = new HazardCard(Hazard.STOP);
		self.getHand().add(stop);
		// Each refusal (no target, oneself, or a target not yet rolling) leaves P2 without a
		// hazard and the STOP in P1's hand.
		assertEquals("You need a target", assertThrows(GameException.class, () -> stop.playCard(game, null)).getMessage());
		assertEquals("Can't target yourself", assertThrows(GameException.class, () -> stop.playCard(game, self)).getMessage());
		assertEquals("STOP cannot be applied to P2 because he hasn't started yet",
				assertThrows(GameException.class, () -> stop.playCard(game, other)).getMessage());
		assertNull(other.getHazard());
		assertTrue(self.getHand().contains(stop));
		// Once P2 rolls, the STOP lands and leaves P1's hand; a second attempt is refused because
		// P2 already has a hazard.
		other.setRollable();
		stop.playCard(game, other);
		assertSame(stop, other.getHazard());
		assertFalse(self.getHand().contains(stop));
		assertEquals("P2 already has a hazard", assertThrows(GameException.class, () -> stop.playCard(game, other)).getMessage());
	}
}
