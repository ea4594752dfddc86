package core;

/**
 * Exception for a scope of middle level errors.
 */
public class GameException extends Exception {
	private static final long serialVersionUID = -212894698598456852L;

	/**
	 * Initializes a new exception
	 */
	public GameException() {
		super();
	}

	/**
	 * Game throws this form with a sentence naming the rule that was broken.
	 */
	public GameException(String message) {
		super(message);
	}

	public GameException(Throwable innerException) {
		super(innerException);
	}

	public GameException(String message, Throwable innerException) {
		super(message, innerException);
	}
}
