package com.adventnet.la.util.nf;

/**
 * The operators of a constraint, by the codes the Evaluator applies and the comparator names of
 * the alert expressions.
 */
public class Op
{
	private static final String[] NAMES = {null, "=", "<", ">", ">=", "<=", "starts with", "ends with", "any", "!=", "like"};

	/**
	 * The code of a comparator name, ignoring case; an unknown name gives 0, which no constraint
	 * satisfies.
	 */
	public static short op(String name)
	{
		for(short i = 1; i < NAMES.length; i++)
		{
			if(NAMES[i].equalsIgnoreCase(name == null ? null : name.trim())) return i;
		}
		return 0;
	}

	public static String op(short code)
	{
		return (code > 0 && code < NAMES.length) ? NAMES[code] : null;
	}
}
