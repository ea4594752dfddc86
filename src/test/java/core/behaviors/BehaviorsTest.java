/*
 * Checks how the weak and strong computer behaviours choose which discard to take, which card to
 * throw away and which card to play. Each test uses a bot seated first beside two humans. The
 * choices depend on the bot's state, so tests set rolling or a hazard on it between calls and
 * check the answer that follows.
 */
package core.behaviors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ui.TestSupport.game;

import core.Card;
import core.Game;
import core.Player;
import core.cards.DistanceCard;
import core.cards.Hazard;
import core.cards.HazardCard;
import core.cards.Remedy;
import core.cards.RemedyCard;
import core.cards.Safety;
import core.cards.SafetyCard;

import java.util.Arrays;

import org.junit.Test;

public class BehaviorsTest
{
	/** The first player of a new game of this bot and two humans, holding these cards. */
	private static Player bot(String kind, Card... hand) throws Exception
	{
		// Sorting by name makes the bot P1, index 0; its dealt hand is replaced so that each case
		// sees only the given cards.
		Player bot = game(kind, "human", "human").getPlayers().get(0);
		bot.getHand().clear();
		bot.getHand().addAll(Arrays.asList(hand));
		return bot;
	}

	@Test
	public void weakDrawsStartersThenDistancesAndRepairs() throws Exception
	{
		Player bot = bot("weak");
		// Before rolling, the weak bot takes a ROLL or a safety but not a distance card.
		assertTrue(bot.drawDiscard(new RemedyCard(Remedy.ROLL)));
		assertTrue(bot.drawDiscard(new SafetyCard(Safety.EXTRA_TANK)));
		assertFalse(bot.drawDiscard(new DistanceCard(100)));
		// Once rolling it takes distance, but a REPAIR only after an ACCIDENT leaves it something
		// to repair; a STOP is refused.
		bot.setRollable();
		assertTrue(bot.drawDiscard(new DistanceCard(25)));
		assertFalse(bot.drawDiscard(new RemedyCard(Remedy.REPAIR)));
		bot.setHazard(new HazardCard(Hazard.ACCIDENT));
		assertTrue(bot.drawDiscard(new RemedyCard(Remedy.REPAIR)));
		assertFalse(bot.drawDiscard(new HazardCard(Hazard.STOP)));
	}

	@Test
	public void weakDiscardsAHazardElseItsLastRemedyElseItsFirstCard() throws Exception
	{
		Card fifty = new DistanceCard(50);
		Card gasoline = new RemedyCard(Remedy.GASOLINE);
		Card repair = new RemedyCard(Remedy.REPAIR);
		Card stop = new HazardCard(Hazard.STOP);
		// Choice order, traced: a hazard if one is held (the STOP); else the last remedy in hand
		// (REPAIR, after GASOLINE); with neither, the first card (the 50, before the 75).
		assertSame(stop, bot("weak", fifty, gasoline, stop).getCardToDiscard());
		assertSame(repair, bot("weak", gasoline, fifty, repair).getCardToDiscard());
		assertSame(fifty, bot("weak", fifty, new DistanceCard(75)).getCardToDiscard());
	}

	@Test
	public void weakPlaysTheLongestDistanceButNeverAHazard() throws Exception
	{
		Game game = game("weak", "human", "human");
		Player bot = game.getPlayers().get(0);
		// P2 is rolling, so a target exists, yet the weak bot won't play its STOP and reports that
		// it played nothing.
		game.getPlayers().get(1).setRollable();
		bot.getHand().clear();
		bot.getHand().add(new HazardCard(Hazard.STOP));
		assertFalse(bot.play(game));
		bot.setRollable();
		// Of 75, 100 and 50 it plays the 100, taking it from 0 to 100 km.
		bot.getHand().addAll(Arrays.asList(new DistanceCard(75), new DistanceCard(100), new DistanceCard(50)));
		assertTrue(bot.play(game));
		assertEquals(100, bot.getTotalDistance());
		// With an EXTRA_TANK added it plays the safety, shown, instead of a distance: the total
		// rises by the safety's 100 to 200, and the tank now guards against OUT_OF_GAS.
		bot.getHand().add(1, new SafetyCard(Safety.EXTRA_TANK));
		assertTrue(bot.play(game));
		assertEquals(200, bot.getTotalDistance());
		assertTrue(bot.isProtected(Hazard.OUT_OF_GAS));
	}

	@Test
	public void strongDrawsOnlyUsefulCards() throws Exception
	{
		// The strong bot holds a 75 and a STOP while it is asked about each discard.
		Player bot = bot("strong", new DistanceCard(75), new HazardCard(Hazard.STOP));
		// Not rolling, it takes a ROLL but not a 200.
		assertTrue(bot.drawDiscard(new RemedyCard(Remedy.ROLL)));
		assertFalse(bot.drawDiscard(new DistanceCard(200)));
		bot.setRollable();
		// Rolling, it takes a 100 but not a 50; it refuses a STOP like the one it holds and takes
		// an ACCIDENT.
		assertTrue(bot.drawDiscard(new DistanceCard(100)));
		assertFalse(bot.drawDiscard(new DistanceCard(50)));
		assertFalse(bot.drawDiscard(new HazardCard(Hazard.STOP)));
		assertTrue(bot.drawDiscard(new HazardCard(Hazard.ACCIDENT)));
		// Out of gas, it refuses distance and takes GASOLINE.
		bot.setHazard(new HazardCard(Hazard.OUT_OF_GAS));
		assertFalse(bot.drawDiscard(new DistanceCard(200)));
		assertTrue(bot.drawDiscard(new RemedyCard(Remedy.GASOLINE)));
	}

	@Test
	public void strongDiscardsItsWeakestCard() throws Exception
	{
		Card twentyFive = new DistanceCard(25);
		// Among a hazard, a 100, a safety and a 25, the 25 is the card thrown away.
		assertSame(twentyFive, bot("strong", new HazardCard(Hazard.STOP), twentyFive, new DistanceCard(100), new SafetyCard(Safety.EXTRA_TANK))
				.getCardToDiscard());
	}

	@Test
	public void strongHidesSafetiesAndHitsTheLeader() throws Exception
	{
		Game game = game("strong", "human", "human");
		Player bot = game.getPlayers().get(0);
		// All three players roll and P3 leads with 200 km, so P3, not P2, is the hazard's target.
		for (Player p : game.getPlayers())
			p.setRollable();
		game.getPlayers().get(2).playCard(new DistanceCard(200));
		SafetyCard tank = new SafetyCard(Safety.EXTRA_TANK);
		HazardCard accident = new HazardCard(Hazard.ACCIDENT);
		bot.getHand().clear();
		bot.getHand().addAll(Arrays.asList(new DistanceCard(100), accident, tank));
		// Each call plays one card, in this order: the ACCIDENT on P3, then the tank played
		// hidden, which adds no kilometres, then the 100.
		assertTrue(bot.play(game));
		assertSame(accident, game.getPlayers().get(2).getHazard());
		assertNull(game.getPlayers().get(1).getHazard());
		assertTrue(bot.play(game));
		assertTrue(tank.isHidden());
		assertEquals(0, bot.getTotalDistance());
		assertTrue(bot.play(game));
		assertEquals(100, bot.getTotalDistance());
	}
}
