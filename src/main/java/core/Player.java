package core;

import core.cards.DistanceCard;
import core.cards.Hazard;
import core.cards.HazardCard;
import core.cards.SafetyCard;

import java.util.ArrayList;
import java.util.Observable;

import javax.swing.JOptionPane;

/**
 * The natural order is by total distance, descending, so sorting puts the leader first.
 */
public abstract class Player extends Observable implements Comparable<Player> {

	private ArrayList<Card> hand;
	private ArrayList<DistanceCard> distances;
	private ArrayList<SafetyCard> safeties;

	private boolean roll;
	private Game game;
	private String name;
	private int avatarId;
	private int bonus;
	private HazardCard hazard;

	public Player(Game game, String name, int avatarId) {
		hand = new ArrayList<Card>();
		distances = new ArrayList<DistanceCard>();
		safeties = new ArrayList<SafetyCard>();

		this.game = game;
		this.name = name;
		this.avatarId = avatarId;
	}

	public abstract Boolean play(Game game);

	public abstract Boolean drawDiscard(Card topDiscard);

	public abstract Card getCardToDiscard();

	public abstract boolean isHuman();

	/**
	 * A bonus that would push the total past 1000 is dropped entirely; at 900 km, a 200 bonus adds
	 * nothing.
	 */
	public void addBonus(int km) {
		if (getTotalDistance() + km <= 1000)
			bonus += km;
	}

	public boolean isTurn() {
		if (game.getCurrentPlayer() == this)
			return true;
		return false;
	}

	public void setRollable() {
		roll = true;
	}

	public boolean canRoll() {
		return roll;
	}

	/**
	 * Is the player using the safety card
	 * 
	 * @param hazard
	 *            - Status to check
	 * @return - Is he using the {@link SafetyCard}
	 */
	public boolean isProtected(Hazard hazard) {
		// Only revealed safeties count here; hidden ones act through testUnderHandTrick instead.
		for (SafetyCard s : safeties)
			if (s.getSafety().protect(hazard) && !s.isHidden())
				return true;
		return false;
	}

	/**
	 * Is the player immune to the status card but uses and displays it when infected
	 * 
	 * @param card
	 *            - Status to check
	 * @return - Does he use the trick to become immune
	 */
	public boolean testUnderHandTrick(HazardCard card) {
		// The first hidden safety covering this hazard applies its effect, notifies observers and
		// shows a dialog. No further safeties are checked.
		for (SafetyCard s : safeties)
			if (s.getSafety().protect(card.getHazard()) && s.isHidden()) {
				s.effect(game, this);
				update();
				JOptionPane.showMessageDialog(null, name + " does an underhand trick with " + s.toString().replace("_", " "));
				return true;
			}
		return false;
	}

	/**
	 * Can the player put this distance card
	 * 
	 * @param card
	 *            - Distance we wish to put on the game
	 * @return - Can we put it or are we blocked somehow
	 */
	public boolean canMove(DistanceCard card) {
		// With no hazard, moving needs roll. Any hazard other than SPEED_LIMIT blocks. Under
		// SPEED_LIMIT only cards of 50 or less pass, and a null card asks whether the player can
		// move at all.
		if (hazard == null)
			return roll;
		if (hazard.getHazard() != Hazard.SPEED_LIMIT)
			return false;
		if (card == null)
			return roll;
		if (roll && card.getDistance() <= 50)
			return true;
		return false;
	}

	public String getName() {
		return name;
	}

	public int getAvatarId() {
		return avatarId;
	}

	public HazardCard getHazard() {
		return hazard;
	}

	public ArrayList<Card> getHand() {
		return hand;
	}

	public ArrayList<SafetyCard> getSafeties() {
		return safeties;
	}

	/**
	 * Add the card to the game
	 * 
	 * @param card
	 *            played
	 */
	public void playCard(Card card) {
		// Only distance and safety cards are stored; other card types are not kept by this method.
		if (card instanceof DistanceCard)
			distances.add((DistanceCard) card);
		else if (card instanceof SafetyCard)
			safeties.add((SafetyCard) card);
		update();
	}

	/**
	 * Add the card to the discard pile
	 * 
	 * @param card
	 *            to discard
	 */
	public void discardCard(Card card) {
		hand.remove(card);
		// Index 0 is the top of the discard pile, which Game reads with get(0) and pop.
		game.getDiscardPile().add(0, card);
		update();
	}

	/**
	 * 
	 * @return Total distance this player has covered, bonus included
	 */
	public int getTotalDistance() {
		int total = bonus;
		for (DistanceCard dc : distances)
			total += dc.getDistance();
		return total;
	}

	public void setHazard(HazardCard hazard) {
		this.hazard = hazard;
		update();
	}

	public void update() {
		setChanged();
		notifyObservers();
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int compareTo(Player p) {
		// The operands are swapped, so a player at 300 km sorts before one at 150.
		return Integer.compare(p.getTotalDistance(), getTotalDistance());
	}
}
