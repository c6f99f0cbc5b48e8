package com.adventnet.workengine.evaluator;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.workengine.message.ObjectStore;

/**
 * This interface represents the rule evaluator. If any user needs to use a 
 * Rule Evaluator other than the original RuleEvaluator , then user can use 
 * this Interface. 
 */
public interface RuleEvaluator {

	/**
	 * This method is used to evaluate the rule
	 * @param objectStore ObjectStore
	 * @return boolean
	 * @throws RuleEvaluationException
	 * @throws DataAccessException
	 */
	public boolean evaluateRule(ObjectStore objectStore) throws RuleEvaluationException, DataAccessException;
}
