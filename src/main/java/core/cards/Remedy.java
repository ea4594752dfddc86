/*
 * The remedy kinds that Hazard.repairedBy matches against.
 */
package core.cards;

public enum Remedy
{
	GASOLINE,
	SPARE_TIRE,
	REPAIR,
	END_OF_LIMIT,
	ROLL;
}
