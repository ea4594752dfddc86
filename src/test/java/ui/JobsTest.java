/*
 * Drives the program the way a user would. Screens are built, buttons clicked and listeners fired
 * on the event thread through onEdt. Meanwhile TestSupport's background thread answers each dialog
 * from the queue set by answer() and records its title and message in MESSAGES. Games come from
 * TestSupport.game, so P1 is index 0 and holds the first turn. Checks read state through getters
 * or, where the test needs it, private fields by reflection.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ui.TestSupport.MESSAGES;
import static ui.TestSupport.answer;
import static ui.TestSupport.button;
import static ui.TestSupport.field;
import static ui.TestSupport.find;
import static ui.TestSupport.game;
import static ui.TestSupport.onEdt;

import core.Card;
import core.Game;
import core.GameState;
import core.Player;
import core.behaviors.StrongBehavior;
import core.cards.DistanceCard;
import core.cards.Hazard;
import core.cards.HazardCard;
import core.cards.Remedy;
import core.cards.RemedyCard;
import core.cards.Safety;
import core.cards.SafetyCard;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import ui.blocks.CardButton;
import ui.blocks.HandPanel;
import ui.blocks.PlayerInformationPanel;
import ui.blocks.RoadPanel;

/**
 * One test a job of the program, each through the classes the program joins for it.
 */
public class JobsTest
{
	@Test
	public void startOpensTheMainMenu() throws Exception
	{
		MainWindow.main(new String[0]);
		// The empty onEdt call returns only after the events queued before it on the event thread
		// have run, so the window is read after them.
		onEdt(() -> {});
		MainWindow window = MainWindow.getInstance();
		// The title ends with the shown scene's name, here the main menu's.
		assertEquals("1000 Bornes - Main Menu", window.getTitle());
		assertTrue(window.getContentPane() instanceof MainMenu);
		button(window.getContentPane(), "Create game");
		button(window.getContentPane(), "Exit");
	}

	@Test
	public void exitDisposesTheMainWindow() throws Exception
	{
		onEdt(() -> {
			MainMenu menu = new MainMenu();
			// The menu is shown first so that its Exit button is the one clicked; afterwards the
			// window is no longer displayable, as happens once it is disposed.
			MainWindow.getInstance().switchTo(menu);
			button(menu, "Exit").doClick();
		});
		assertFalse(MainWindow.getInstance().isDisplayable());
	}

	@Test
	public void createGameShowsSixSlotsWithAHumanFirst() throws Exception
	{
		CreateGame screen = new CreateGame();
		List<CreatePlayer> slots = find(screen, CreatePlayer.class);
		CreatePlayer second = slots.get(1);
		// The second slot's controls are found before the change: its strength box, and its
		// avatar, the one JLabel with an icon.
		JCheckBox strong = find(second, JCheckBox.class).get(0);
		JLabel avatar = find(second, JLabel.class).stream().filter(l -> l.getIcon() != null).findFirst().get();
		onEdt(() -> {
			// Choice index 2 turns the second slot into a computer, and slider value 4 picks the
			// car image RoadPanel.CARS[4] for its avatar.
			find(second, JComboBox.class).get(0).setSelectedIndex(2);
			find(second, JSlider.class).get(0).setValue(4);
		});
		assertEquals(6, slots.size());
		// The first slot starts as a named human with its strength box hidden, while the box shows
		// on the computer slot.
		assertTrue(slots.get(0).isHuman());
		assertFalse(slots.get(0).getPlayerName().isEmpty());
		assertFalse(find(slots.get(0), JCheckBox.class).get(0).isVisible());
		assertTrue(second.isComputer());
		assertTrue(strong.isVisible());
		assertSame(RoadPanel.CARS[4], ((ImageIcon) avatar.getIcon()).getImage());
	}

	@Test
	public void playStartsAGameOfTheUsedSlots() throws Exception
	{
		answer();
		onEdt(() -> {
			CreateGame screen = new CreateGame();
			CreatePlayer second = find(screen, CreatePlayer.class).get(1);
			// Only two slots are used: the first as created (a human) and the second turned into a
			// computer with the strong box ticked.
			find(second, JComboBox.class).get(0).setSelectedIndex(2);
			find(second, JCheckBox.class).get(0).setSelected(true);
			button(screen, "Play !").doClick();
		});
		GamePanel panel = (GamePanel) MainWindow.getInstance().getContentPane();
		Game game = (Game) field(find(panel, HandPanel.class).get(0), "game");
		assertEquals(GameState.STARTED, game.getState());
		assertEquals(2, game.getNbPlayers());
		// The seating order after the start isn't assumed, so each player is found through
		// isHuman.
		Player human = game.getPlayers().get(game.getPlayers().get(0).isHuman() ? 0 : 1);
		Player computer = game.getPlayers().get(game.getPlayers().get(0).isHuman() ? 1 : 0);
		assertTrue(field(computer, "behavior") instanceof StrongBehavior);
		// The human holds one card more than the four dealt, and the computer exactly four.
		assertEquals(5, human.getHand().size());
		assertEquals(4, computer.getHand().size());
	}

	@Test
	public void playWithoutAHumanIsRefused() throws Exception
	{
		answer();
		onEdt(() -> {
			CreateGame screen = new CreateGame();
			// Turning the first slot into a computer leaves no human, so Play is refused.
			find(screen, JComboBox.class).get(0).setSelectedIndex(2);
			button(screen, "Play !").doClick();
		});
		// The refusal is shown in a single dialog, and no other dialog opens.
		assertEquals(Arrays.asList("cannot create the game: You need a human to play"), MESSAGES);
	}

	@Test
	public void gameScreenShowsPlayersRoadAndHand() throws Exception
	{
		Game game = game("human", "weak");
		Player human = game.getPlayers().get(0);
		// P1 rolls and reaches 100 km before the screen is built, so the panels start from that
		// state.
		human.setRollable();
		human.playCard(new DistanceCard(100));
		GamePanel panel = new GamePanel(game);
		List<PlayerInformationPanel> infos = find(panel, PlayerInformationPanel.class);
		assertEquals(2, infos.size());
		// Each player gets a panel titled with its name; P1's title is green and P2's red, and
		// P1's second label shows its 100 km.
		TitledBorder title = (TitledBorder) infos.get(0).getBorder();
		assertEquals("P1", title.getTitle());
		assertEquals(Color.GREEN, title.getTitleColor());
		assertEquals("100", find(infos.get(0), JLabel.class).get(1).getText());
		assertEquals(Color.RED, ((TitledBorder) infos.get(1).getBorder()).getTitleColor());
		// In this state the road panel's private lastPosition reads 550, and the hand panel shows
		// one button per card in the human's hand.
		assertEquals(550, field(find(panel, RoadPanel.class).get(0), "lastPosition"));
		assertEquals(human.getHand().size(), find(find(panel, HandPanel.class).get(0), CardButton.class).size());
	}

	@Test
	public void roadEndsAtTheNextHumanWhenItsTurnComesDuringAnAnimation() throws Exception
	{
		Game game = game("human", "human");
		// The GamePanel is kept only for its road panel, whose animation the test follows.
		RoadPanel road = find(new GamePanel(game), RoadPanel.class).get(0);
		game.getPlayers().get(0).playCard(new DistanceCard(200));
		// With both piles empty P2 draws nothing, so P2, still at 0, gets the turn while the road
		// still moves toward P1's 200 km.
		game.getDrawPile().clear();
		game.getDiscardPile().clear();
		game.getPlayers().get(1).getHand().add(new DistanceCard(25));
		// The short sleep after updateUI lets the road start moving before nextTurn gives P2 the
		// turn.
		game.updateUI();
		Thread.sleep(100);
		onEdt(game::nextTurn);
		// The animation runs by itself, so lastPosition is polled every 50 ms, for up to 10 s,
		// until it reads -2.
		long end = System.currentTimeMillis() + 10000;
		while (!field(road, "lastPosition").equals(-2) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertEquals(-2, field(road, "lastPosition"));
	}

	@Test
	public void drawWindowGivesTheChosenPileTop() throws Exception
	{
		Game game = game("human", "human");
		Player p = game.getPlayers().get(0);
		// With no queued answer the draw window takes the draw pile's top card, so that card lands
		// in P1's hand and the pile falls from 57 to 56.
		Card top = game.getDrawPile().getFirst();
		answer();
		onEdt(() -> new DrawWindow(p, game.getDrawPile(), game.getDiscardPile()).setVisible(true));
		assertTrue(p.getHand().contains(top));
		assertEquals(56, game.getDrawPile().size());
		// Put back on the discard pile, the same card is taken from there with the "discard"
		// answer, which empties the discard pile and leaves the draw pile at 56.
		p.discardCard(top);
		answer("discard");
		onEdt(() -> new DrawWindow(p, game.getDrawPile(), game.getDiscardPile()).setVisible(true));
		assertTrue(p.getHand().contains(top));
		assertTrue(game.getDiscardPile().isEmpty());
		assertEquals(56, game.getDrawPile().size());
	}

	@Test
	public void puttingADistanceMovesAndPassesTheTurn() throws Exception
	{
		Game game = game("human", "human");
		Player p1 = game.getPlayers().get(0);
		p1.setRollable();
		DistanceCard km = new DistanceCard(100);
		p1.getHand().add(km);
		// The listener asks for an action, and "put this card" plays the 100, so P1 reaches 100 km
		// and the turn passes to P2.
		answer("put this card");
		onEdt(() -> new ChooseCardListener(game, km).actionPerformed(null));
		assertEquals(100, p1.getTotalDistance());
		assertFalse(p1.getHand().contains(km));
		assertSame(game.getPlayers().get(1), game.getCurrentPlayer());
	}

	@Test
	public void aRefusedPlayWarnsAndKeepsTheTurn() throws Exception
	{
		Game game = game("human", "human");
		Player p1 = game.getPlayers().get(0);
		DistanceCard km = new DistanceCard(100);
		p1.getHand().add(km);
		// P1 was never set rolling, so the same play is refused: the dialogs are the action choice
		// then an "Unable to move" error, and the card and the turn stay with P1.
		answer("put this card");
		onEdt(() -> new ChooseCardListener(game, km).actionPerformed(null));
		assertEquals(Arrays.asList("Action selection: Select action", "Error: Unable to move"), MESSAGES);
		assertTrue(p1.getHand().contains(km));
		assertSame(p1, game.getCurrentPlayer());
	}

	@Test
	public void aHazardGoesToTheChosenTarget() throws Exception
	{
		Game game = game("human", "human", "human");
		// Both other players roll, so either could be the target; the second answer picks P3, and
		// P2 stays untouched.
		game.getPlayers().get(1).setRollable();
		game.getPlayers().get(2).setRollable();
		HazardCard stop = new HazardCard(Hazard.STOP);
		game.getPlayers().get(0).getHand().add(stop);
		answer("put this card", "P3");
		onEdt(() -> new ChooseCardListener(game, stop).actionPerformed(null));
		assertSame(stop, game.getPlayers().get(2).getHazard());
		assertNull(game.getPlayers().get(1).getHazard());
	}

	@Test
	public void aShownSafetyGivesHundredAndAnotherTurn() throws Exception
	{
		Game game = game("human", "human");
		Player p1 = game.getPlayers().get(0);
		SafetyCard ace = new SafetyCard(Safety.DRIVING_ACE);
		p1.getHand().add(ace);
		// After "put this card", the "no" answers a yes/no question; the ace is played shown,
		// giving 100 km, the right to roll, protection from STOP and another turn for P1.
		answer("put this card", "no");
		onEdt(() -> new ChooseCardListener(game, ace).actionPerformed(null));
		assertEquals(100, p1.getTotalDistance());
		assertTrue(p1.canRoll());
		assertTrue(p1.isProtected(Hazard.STOP));
		assertTrue(MESSAGES.contains("Message: You can play again"));
		assertSame(p1, game.getCurrentPlayer());
	}

	@Test
	public void discardingPutsTheCardOnTopAndPassesTheTurn() throws Exception
	{
		Game game = game("human", "human");
		Card card = game.getPlayers().get(0).getHand().get(0);
		// Discarding puts the card on top of the discard pile, its first element, and passes the
		// turn to P2.
		answer("discard this card");
		onEdt(() -> new ChooseCardListener(game, card).actionPerformed(null));
		assertSame(card, game.getDiscardPile().getFirst());
		assertFalse(game.getPlayers().get(0).getHand().contains(card));
		assertSame(game.getPlayers().get(1), game.getCurrentPlayer());
	}

	@Test
	public void computersPlayUntilAHumansTurn() throws Exception
	{
		Game game = game("human", "weak", "strong");
		Player weak = game.getPlayers().get(1);
		// The weak bot holds three ACCIDENTs, and a ROLL waits for it on the discard pile.
		weak.getHand().clear();
		for (int i = 0; i < 3; i++)
			weak.getHand().add(new HazardCard(Hazard.ACCIDENT));
		game.getDiscardPile().add(new RemedyCard(Remedy.ROLL));
		answer();
		// One nextTurn runs both bots and stops at P1: the weak bot ends rolling with 3 cards, the
		// strong bot with 4, and P1, whose turn it is, holds 5.
		onEdt(game::nextTurn);
		assertTrue(weak.canRoll());
		assertEquals(3, weak.getHand().size());
		assertEquals(4, game.getPlayers().get(2).getHand().size());
		assertSame(game.getPlayers().get(0), game.getCurrentPlayer());
		assertEquals(5, game.getPlayers().get(0).getHand().size());
	}

	@Test
	public void aHiddenSafetyStopsTheHazardAndGivesThreeHundred() throws Exception
	{
		Game game = game("human", "human");
		Player p2 = game.getPlayers().get(1);
		// P2 rolls and holds a hidden RIGHT_OF_WAY when P1 plays an ACCIDENT on it.
		p2.setRollable();
		SafetyCard safety = new SafetyCard(Safety.RIGHT_OF_WAY);
		safety.setHidden(true);
		p2.playCard(safety);
		HazardCard accident = new HazardCard(Hazard.ACCIDENT);
		game.getPlayers().get(0).getHand().add(accident);
		answer("put this card", "P2");
		onEdt(() -> new ChooseCardListener(game, accident).actionPerformed(null));
		// The accident doesn't stick: the safety is revealed, P2 goes from 0 to 300 km, and a
		// message names the trick.
		assertNull(p2.getHazard());
		assertFalse(safety.isHidden());
		assertEquals(300, p2.getTotalDistance());
		assertTrue(MESSAGES.contains("Message: P2 does an underhand trick with RIGHT OF WAY"));
	}

	@Test
	public void aPlayerAtThousandWinsAndTheMenuReturns() throws Exception
	{
		Game game = game("human", "weak");
		// P2, a weak bot, is put at 5 × 200 = 1000 km, so the next turn ends the game with one win
		// message and brings back the main menu.
		for (int i = 0; i < 5; i++)
			game.getPlayers().get(1).playCard(new DistanceCard(200));
		answer();
		onEdt(game::nextTurn);
		assertEquals(GameState.FINNISHED, game.getState());
		assertEquals(Arrays.asList("Message: P2 wins the game !"), MESSAGES);
		assertTrue(MainWindow.getInstance().getContentPane() instanceof MainMenu);
	}

	@Test
	public void noDistanceCardLeftEndsTheGame() throws Exception
	{
		Game game = game("human", "weak");
		// Every distance card is taken out of the draw pile and both hands, so the next turn ends
		// the game with the one message shown.
		game.getDrawPile().removeIf(c -> c instanceof DistanceCard);
		for (Player p : game.getPlayers())
			p.getHand().removeIf(c -> c instanceof DistanceCard);
		answer();
		onEdt(game::nextTurn);
		assertEquals(GameState.FINNISHED, game.getState());
		assertEquals(Arrays.asList("Message: There is no more distance card. Game is over"), MESSAGES);
	}
}
