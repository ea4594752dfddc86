/*
 * Checks the rules Game and Player keep. Players may join or leave only while the game is being
 * created, and a start needs a human and deals four cards each from a 65-card deck. It also covers
 * turn order with replays, the choice of hazard targets, when a player may move, the 1000 km cap
 * on bonuses, and hidden safeties. Games built by TestSupport.game are started and sorted by name,
 * so P1 is index 0 and plays first. answer() clears the recorded dialog texts and queues the
 * replies for the dialogs a turn opens.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static ui.TestSupport.MESSAGES;
import static ui.TestSupport.answer;
import static ui.TestSupport.game;
import static ui.TestSupport.onEdt;

import core.behaviors.WeakBehavior;
import core.cards.DistanceCard;
import core.cards.Hazard;
import core.cards.HazardCard;
import core.cards.RemedyCard;
import core.cards.Safety;
import core.cards.SafetyCard;
import core.players.AIPlayer;
import core.players.HumanPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameTest
{
	@Test
	public void playersJoinAndLeaveOnlyBeforeTheStart() throws Exception
	{
		Game game = new Game();
		for (int i = 0; i < 6; i++)
			game.addPlayer(new HumanPlayer(game, "H" + i, i));
		// Six players fill the game, so a seventh is refused; as it never joined, removing it is
		// refused too.
		Player stranger = new HumanPlayer(game, "S", 0);
		assertEquals("You can't play a game with more than 6 players", assertThrows(GameException.class, () -> game.addPlayer(stranger)).getMessage());
		assertEquals("Game doesn't own this player", assertThrows(GameException.class, () -> game.removePlayer(stranger)).getMessage());
		// Before the start a player can still leave, taking the count from 6 to 5.
		game.removePlayer(game.getPlayers().get(5));
		assertEquals(5, game.getNbPlayers());
		// Removing the sole player is allowed and leaves an empty game.
		Game alone = new Game();
		Player only = new HumanPlayer(alone, "O", 0);
		alone.addPlayer(only);
		alone.removePlayer(only);
		assertEquals(0, alone.getNbPlayers());
		// Starting with the five remaining humans locks the player list, and a second start is
		// refused.
		game.start();
		assertEquals("You can't add a player once the game has started", assertThrows(GameException.class, () -> game.addPlayer(stranger)).getMessage());
		assertEquals("You can't remove a player once the game has started",
				assertThrows(GameException.class, () -> game.removePlayer(game.getPlayers().get(0))).getMessage());
		assertEquals("Game has already started", assertThrows(GameException.class, game::start).getMessage());
	}

	@Test
	public void startNeedsAHumanThenDealsFourOfSixtyFiveCards() throws Exception
	{
		Game game = new Game();
		game.addPlayer(new AIPlayer(game, "B", 0, new WeakBehavior()));
		// A lone bot can't start the game, and the refused start leaves the state at CREATION.
		assertEquals("You need a human to play", assertThrows(GameException.class, game::start).getMessage());
		assertEquals(GameState.CREATION, game.getState());
		game.addPlayer(new HumanPlayer(game, "H", 1));
		game.start();
		assertEquals(GameState.STARTED, game.getState());
		// The whole deck is rebuilt from the draw pile plus both hands: 57 left + 2 × 4 dealt = 65
		// cards.
		List<Card> all = new ArrayList<Card>(game.getDrawPile());
		for (Player p : game.getPlayers())
		{
			assertEquals(4, p.getHand().size());
			all.addAll(p.getHand());
		}
		assertEquals(57, game.getDrawPile().size());
		// Distance cards are summed by kilometres and the other kinds counted, giving 2400 km, 10
		// hazards, 21 remedies and 4 safeties.
		int km = 0, hazards = 0, remedies = 0, safeties = 0;
		for (Card c : all)
			if (c instanceof DistanceCard)
				km += ((DistanceCard) c).getDistance();
			else if (c instanceof HazardCard)
				hazards++;
			else if (c instanceof RemedyCard)
				remedies++;
			else if (c instanceof SafetyCard)
				safeties++;
		assertEquals(2400, km);
		assertEquals(10, hazards);
		assertEquals(21, remedies);
		assertEquals(4, safeties);
	}

	@Test
	public void turnsWrapRoundAndPlayAgainKeepsThePlayer() throws Exception
	{
		Game game = game("human", "human");
		answer();
		// With two humans each nextTurn passes the turn on, from P1 to P2, then back round to P1.
		onEdt(game::nextTurn);
		assertSame(game.getPlayers().get(1), game.getCurrentPlayer());
		onEdt(game::nextTurn);
		assertSame(game.getPlayers().get(0), game.getCurrentPlayer());
		// playAgain makes the next nextTurn keep P1 and show the "You can play again" message; it
		// lasts one turn, as the following nextTurn goes to P2.
		game.playAgain();
		onEdt(game::nextTurn);
		assertSame(game.getPlayers().get(0), game.getCurrentPlayer());
		assertTrue(MESSAGES.contains("Message: You can play again"));
		onEdt(game::nextTurn);
		assertSame(game.getPlayers().get(1), game.getCurrentPlayer());
	}

	@Test
	public void botsDrawFromThePileWhenTheDiscardIsNotWanted() throws Exception
	{
		Game game = game("human", "weak");
		Player bot = game.getPlayers().get(1);
		// The weak bot is rolling, so a STOP on the discard pile is of no use to it; after its
		// turn the card is still on the discard pile and not in its hand.
		bot.setRollable();
		HazardCard unwanted = new HazardCard(Hazard.STOP);
		game.getDiscardPile().add(unwanted);
		answer();
		onEdt(game::nextTurn);
		assertFalse(bot.getHand().contains(unwanted));
		assertTrue(game.getDiscardPile().contains(unwanted));
	}

	@Test
	public void targetsAreTheOthersFreeToBeHitLeaderFirst() throws Exception
	{
		Game game = game("human", "human", "human", "human", "human");
		List<Player> p = game.getPlayers();
		// P1 (index 0) asks; P2 reaches 25 km, P3 carries a flat tire, P4 shows a driving ace, and
		// P5 reaches 200 km without ever being set rolling.
		for (int i = 0; i < 4; i++)
			p.get(i).setRollable();
		p.get(1).playCard(new DistanceCard(25));
		p.get(2).setHazard(new HazardCard(Hazard.FLAT_TIRE));
		p.get(3).playCard(new SafetyCard(Safety.DRIVING_ACE));
		p.get(4).playCard(new DistanceCard(200));
		// STOP leaves out P1 itself, P3 with its hazard, P4 whose ace guards it and P5 which isn't
		// rolling, so only P2 remains.
		assertArrayEquals(new Player[] { p.get(1) }, game.getPotentialTargets(new HazardCard(Hazard.STOP)));
		// SPEED_LIMIT reaches P5 although it isn't rolling, and lists it first because its 200 km
		// lead P2's 25; P4's ace guards this hazard as well.
		assertArrayEquals(new Player[] { p.get(4), p.get(1) }, game.getPotentialTargets(new HazardCard(Hazard.SPEED_LIMIT)));
		// The ace does not guard ACCIDENT, so P4 joins P2, ordered 25 km before 0, and P5 drops
		// out again for not rolling.
		assertArrayEquals(new Player[] { p.get(1), p.get(3) }, game.getPotentialTargets(new HazardCard(Hazard.ACCIDENT)));
	}

	@Test
	public void movingNeedsRollAndSpeedLimitAllowsFiftyAtMost()
	{
		Player p = new HumanPlayer(new Game(), "H", 0);
		DistanceCard fifty = new DistanceCard(50);
		DistanceCard seventyFive = new DistanceCard(75);
		// Before rolling no card moves the player, and null, asking whether any move is possible,
		// gives false too.
		assertFalse(p.canMove(fifty));
		assertFalse(p.canMove(null));
		p.setRollable();
		assertTrue(p.canMove(seventyFive));
		// Under SPEED_LIMIT the player may still move, but only 50 km or less: the 50 passes and
		// the 75 fails.
		p.setHazard(new HazardCard(Hazard.SPEED_LIMIT));
		assertTrue(p.canMove(null));
		assertTrue(p.canMove(fifty));
		assertFalse(p.canMove(seventyFive));
		// OUT_OF_GAS takes the limit's place and blocks moving, both with the 50 and with no card
		// given.
		p.setHazard(new HazardCard(Hazard.OUT_OF_GAS));
		assertFalse(p.canMove(fifty));
		assertFalse(p.canMove(null));
	}

	@Test
	public void aBonusPastThousandIsDropped()
	{
		Player p = new HumanPlayer(new Game(), "H", 0);
		for (int i = 0; i < 4; i++)
			p.playCard(new DistanceCard(200));
		// Four 200s give 800 km, and 800 + 100 = 900; the 300 bonus would give 1200, over 1000, so
		// it is dropped whole, and a later 100 still reaches exactly 1000.
		p.addBonus(100);
		p.addBonus(300);
		assertEquals(900, p.getTotalDistance());
		p.addBonus(100);
		assertEquals(1000, p.getTotalDistance());
	}

	@Test
	public void onlyShownSafetiesProtectAndOnlyHiddenOnesTrick() throws Exception
	{
		Game game = game("human", "human");
		Player p = game.getPlayers().get(1);
		SafetyCard tank = new SafetyCard(Safety.EXTRA_TANK);
		// A hidden EXTRA_TANK sits among P2's safeties but doesn't yet guard against OUT_OF_GAS.
		tank.setHidden(true);
		p.playCard(tank);
		assertFalse(p.isProtected(Hazard.OUT_OF_GAS));
		answer();
		// Only the hazard the hidden safety answers triggers the trick: FLAT_TIRE is ignored,
		// while OUT_OF_GAS reveals the tank, which then protects and gives 300 km.
		assertFalse(p.testUnderHandTrick(new HazardCard(Hazard.FLAT_TIRE)));
		assertTrue(p.testUnderHandTrick(new HazardCard(Hazard.OUT_OF_GAS)));
		assertTrue(p.isProtected(Hazard.OUT_OF_GAS));
		assertFalse(p.isProtected(Hazard.FLAT_TIRE));
		// Once shown, the safety can't trick a second time, so the total stays at 300 and a single
		// dialog text was recorded.
		assertFalse(p.testUnderHandTrick(new HazardCard(Hazard.OUT_OF_GAS)));
		assertEquals(300, p.getTotalDistance());
		assertEquals(1, MESSAGES.size());
	}
}
