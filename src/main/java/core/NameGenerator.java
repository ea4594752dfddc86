/*
 * Lazily created singleton that builds random names by alternating consonants and vowels.
 */
package core;

import java.util.Random;

public class NameGenerator {

	private static NameGenerator instance;

	private Random random;
	private String vowels;
	private String consonants;

	private NameGenerator() {
		random = new Random();
		vowels = "aeiouy";
		consonants = "bcdfghjklmnpqrstvwxz";
	}

	private char randomConsonant() {
		return consonants.charAt(random.nextInt(consonants.length()));
	}

	private char randomVowel() {
		return vowels.charAt(random.nextInt(vowels.length()));
	}

	public String generateName() {
		// Starting at 0 or 1 picks the first letter (even index gives consonant), and yields len
		// or len-1 letters; e.g. len 5 from 1 gives vowel, consonant, vowel, consonant.
		int i = random.nextInt(2);
		int len = 5 + random.nextInt(3);
		StringBuilder s = new StringBuilder(len);
		for (; i < len; i++)
			s.append(i % 2 == 0 ? randomConsonant() : randomVowel());
		return s.toString();
	}

	public static NameGenerator getInstance() {
		if (instance == null)
			instance = new NameGenerator();
		return instance;
	}
}
