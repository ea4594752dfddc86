package core;

import core.cards.DistanceCard;
import core.cards.Hazard;
import core.cards.HazardCard;
import core.cards.Remedy;
import core.cards.RemedyCard;
import core.cards.Safety;
import core.cards.SafetyCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Observable;

import javax.swing.JOptionPane;

import ui.DrawWindow;
import ui.MainMenu;
import ui.MainWindow;

/**
 * Observers are notified only while the current player is human, so bot turns do not redraw the
 * UI.
 */
public class Game extends Observable implements Serializable {
	private static final long serialVersionUID = 8589660817464027551L;

	private GameState state;

	private int currentPlayer;

	private boolean ignore;

	private ArrayList<Player> players;

	private LinkedList<Card> drawPile;

	private LinkedList<Card> discardPile;

	public Game() {
		state = GameState.CREATION;
		players = new ArrayList<Player>();
		drawPile = new LinkedList<Card>();
		discardPile = new LinkedList<Card>();
	}

	/**
	 * Add a player to the game
	 * 
	 * @param player
	 *            - The player we want to add
	 * @throws GameException
	 *             - If the game has already started or if there's no more place for a player
	 */
	public void addPlayer(Player player) throws GameException {
		if (state != GameState.CREATION)
			throw new GameException("You can't add a player once the game has started");
		// Six players at four cards each take at most 24 of the 65 cards, so dealing never empties
		// the pile.
		if (players.size() >= 6)
			throw new GameException("You can't play a game with more than 6 players");
		players.add(player);
		updateUI();
	}

	/**
	 * Remove a player from the game
	 * 
	 * @param player
	 *            - The player we want to remove
	 * @throws GameException
	 *             - If the game has already started or if this player isn't in this game
	 */
	public void removePlayer(Player player) throws GameException {
		if (state != GameState.CREATION)
			throw new GameException("You can't remove a player once the game has started");
		if (!players.contains(player))
			throw new GameException("Game doesn't own this player");
		players.remove(player);
		updateUI();
	}

	/**
	 * Start the game
	 * 
	 * @throws GameException
	 *             - If no human is there or if the game has already started
	 */
	public void start() throws GameException {
		// The human check runs before the state check, so a started game without humans reports
		// the human error.
		boolean hasHuman = false;
		for (Player p : players)
			if (p.isHuman()) {
				hasHuman = true;
				break;
			}
		if (!hasHuman)
			throw new GameException("You need a human to play");
		if (state != GameState.CREATION)
			throw new GameException("Game has already started");

		state = GameState.STARTED;
		initPiles();
		// Shuffling players before dealing randomizes both the deal order and who sits at index 0.
		shufflePlayers();
		shuffleCards();
		dealCards();
	}

	/**
	 * Clear both piles and fill the draw pile with the cards used during the game : 4 safeties - 10 hazards - 30 distances - 21 remedies
	 */
	private void initPiles() {
		// This builds 65 cards in total. Distances are 3x200 + 6x(25, 50, 75) + 9x100 = 30 cards,
		// and remedies are 4x4 + 5 ROLL = 21.
		drawPile.clear();
		discardPile.clear();
		// -- 4 safeties --
		drawPile.add(new SafetyCard(Safety.DRIVING_ACE));
		drawPile.add(new SafetyCard(Safety.EXTRA_TANK));
		drawPile.add(new SafetyCard(Safety.PUNCTURE_PROOF));
		drawPile.add(new SafetyCard(Safety.RIGHT_OF_WAY));
		// -- 10 hazards --
		for (int i = 0; i < 2; i++) {
			drawPile.add(new HazardCard(Hazard.ACCIDENT));
			drawPile.add(new HazardCard(Hazard.FLAT_TIRE));
			drawPile.add(new HazardCard(Hazard.OUT_OF_GAS));
			drawPile.add(new HazardCard(Hazard.SPEED_LIMIT));
			drawPile.add(new HazardCard(Hazard.STOP));
		}
		// -- 30 distances (200) --
		for (int i = 0; i < 3; i++)
			drawPile.add(new DistanceCard(200));
		// -- 21 remedies --
		for (int i = 0; i < 4; i++) {
			drawPile.add(new RemedyCard(Remedy.END_OF_LIMIT));
			drawPile.add(new RemedyCard(Remedy.GASOLINE));
			drawPile.add(new RemedyCard(Remedy.REPAIR));
			drawPile.add(new RemedyCard(Remedy.SPARE_TIRE));
		}
		for (int i = 0; i < 5; i++)
			drawPile.add(new RemedyCard(Remedy.ROLL));
		// -- remaining distances --
		for (int i = 0; i < 6; i++) {
			drawPile.add(new DistanceCard(25));
			drawPile.add(new DistanceCard(50));
			drawPile.add(new DistanceCard(75));
		}
		for (int i = 0; i < 9; i++)
			drawPile.add(new DistanceCard(100));
	}

	/**
	 * Shuffle the player list
	 */
	private void shufflePlayers() {
		Collections.shuffle(players);
	}

	/**
	 * Shuffle draw pile
	 */
	private void shuffleCards() {
		Collections.shuffle(drawPile);
	}

	/**
	 * Give four cards from the draw pile to each player
	 */
	private void dealCards() {
		for (Player player : players) {
			for (int i = 0; i < 4; i++)
				player.getHand().add(drawPile.pop());
		}
	}

	public void updateUI() {
		if (!players.isEmpty() && getCurrentPlayer().isHuman()) {
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * Go to the next turn
	 */
	public void nextTurn() {
		// This return ends the nested bot recursion and stops repeated end dialogs once the game
		// is over.
		if (state == GameState.FINNISHED)
			return;

		// A player at 1000 km wins even if distance cards remain; a null winner here means no
		// distance card is left anywhere.
		Player winner = getWinner();
		if (winner != null || isFinished()) {
			state = GameState.FINNISHED;
			updateUI();
			if (winner == null) // no more distance card anywhere
				JOptionPane.showMessageDialog(null, "There is no more distance card. Game is over");
			else
				JOptionPane.showMessageDialog(null, winner.getName() + " wins the game !");
			MainWindow.getInstance().switchTo(new MainMenu());
			return;
		}

		// playAgain sets ignore, so the same player moves again and the flag is used up. Otherwise
		// the turn wraps round: with 3 players, index 2 moves to 0.
		if (ignore) {
			ignore = false;
			updateUI();
			if (getCurrentPlayer().isHuman())
				JOptionPane.showMessageDialog(null, "You can play again");
		} else
			currentPlayer = (currentPlayer + 1) % players.size();

		updateUI();

		Player p = getCurrentPlayer();
		// Nobody draws when both piles are empty, but the player still plays from hand.
		if (!drawPile.isEmpty() || !discardPile.isEmpty())
			if (p.isHuman())
				new DrawWindow(p, drawPile, discardPile).setVisible(true);
			else {
				// Bots take from the draw pile when there is no discard. Otherwise they choose,
				// falling back to whichever pile is not empty.
				if (discardPile.isEmpty()) {
					p.getHand().add(drawPile.pop());
				} else {
					// Index 0 is the top of the discard pile, matching where discardCard inserts
					// and what pop removes.
					Boolean draw = p.drawDiscard(discardPile.get(0));
					if (draw && !discardPile.isEmpty()) {
						p.getHand().add(discardPile.pop());
					} else if (!drawPile.isEmpty())
						p.getHand().add(drawPile.pop());
					else if (!discardPile.isEmpty())
						p.getHand().add(discardPile.pop());
				}
			}

		// Bots play or discard, then recurse into the next turn, so bot turns nest until a human
		// or the game end stops them.
		if (!p.isHuman()) {
			if (!p.play(this))
				p.discardCard(p.getCardToDiscard());
			// A long run of bot-only turns can exhaust the stack, which ends the program with no
			// winner.
			try {
				nextTurn();
			} catch (StackOverflowError err) {
				JOptionPane.showMessageDialog(null, "No winner (StackOverFlowed by bots)");
				System.exit(0);
			}
		}
		updateUI();
	}

	/**
	 * Get a list of potential target to infect with the status card
	 * 
	 * @param card
	 *            - Hazard we possibly want to apply to player
	 * @return - Array of player we can target
	 */
	public Player[] getPotentialTargets(HazardCard card) {
		// Targets are the players for whom the hazard reports no exception message, sorted leader
		// first by distance.
		ArrayList<Player> targets = new ArrayList<Player>();
		for (Player p : players)
			if (card.getExceptionMessage(this, p) == null)
				targets.add(p);

		Collections.sort(targets);
		return targets.toArray(new Player[targets.size()]);
	}

	/**
	 * Get the ultimate winner
	 * 
	 * @return - {@link Player} who reached 1 000 km
	 */
	private Player getWinner() {
		// The first player in turn order at 1000 km or more wins.
		for (Player p : players)
			if (p.getTotalDistance() >= 1000)
				return p;
		return null;
	}

	/**
	 * Game is finished when draw pile, discard pile and players' hands have no more distance card
	 * 
	 * @return - Is the game finished
	 */
	private boolean isFinished() {
		for (Card c : drawPile)
			if (c instanceof DistanceCard)
				return false;
		for (Card c : discardPile)
			if (c instanceof DistanceCard)
				return false;
		for (Player p : players)
			for (Card c : p.getHand())
				if (c instanceof DistanceCard)
					return false;
		return true;
	}

	public GameState getState() {
		return state;
	}

	public Player getCurrentPlayer() {
		return players.get(currentPlayer);
	}

	public int getNbPlayers() {
		return players.size();
	}

	public ArrayList<Player> getPlayers() {
		return players;
	}

	public LinkedList<Card> getDrawPile() {
		return drawPile;
	}

	public LinkedList<Card> getDiscardPile() {
		return discardPile;
	}

	/**
	 * The next nextTurn call keeps the current player instead of advancing.
	 */
	public void playAgain() {
		ignore = true;
	}
}
