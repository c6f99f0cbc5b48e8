/*
 * Base JMS listener for data-model change messages. The criteria constructor looks up
 * "topic/DataModelTopic" and "NotificationConnectionFactory" by JNDI, subscribes this object with
 * criteria as the message selector, and starts the connection. Each delivered ObjectMessage goes
 * to the subclass's populateConfFiles, and other message types are ignored. The protected
 * constructor subscribes nothing, leaving delivery to the caller.
 */
package com.adventnet.la;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NamingException;


/**
 * Listen for DataModelChanges and updates the configurations files.
 * This acts as a base class. Subclass should implement the populateConfFiles method.
 */

public abstract class DefaultAdder implements MessageListener
{

    private TopicConnectionFactory conFactory;
    private Topic                  topic;
    private String topicName = "topic/DataModelTopic";
    private TopicConnection        conn;
    private TopicSession           session;
    private TopicSubscriber        subscriber;
    private InitialContext         ic;
    private String criteria;

    private static Logger logger=Logger.getLogger(DefaultAdder.class.getName());

    /**
     * For an adder that the host's Messenger delivers to: nothing is subscribed here.
     */
    protected DefaultAdder()
    {
    }

    /**
     * Messages can arrive as soon as registerListener starts the connection, which is before any
     * subclass constructor body has run.
     */
    public DefaultAdder(String criteria) throws JMSException,NamingException
    {
        this.criteria=criteria;
        registerListener(criteria);
    }

	/**
	 * If creating the session, subscriber or listener fails, the connection is closed and the
	 * original exception is rethrown. A failure while closing is swallowed so that it cannot
	 * replace the original error.
	 */
	private void registerListener(String criteria) throws JMSException,NamingException
    {
		ic = new InitialContext();
		topic = (Topic) ic.lookup(topicName);
		conFactory = ((TopicConnectionFactory) ic.lookup("NotificationConnectionFactory"));
		conn = conFactory.createTopicConnection();
		try
		{
		session = conn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
		// With noLocal false, messages published on this same connection are delivered too.
		subscriber = session.createSubscriber(topic, criteria, false);
		subscriber.setMessageListener(this);
		conn.start();
		}
		catch (JMSException e)
		{
			try
			{
				conn.close();
			}
			catch (JMSException ignore)
			{
			}
			throw e;
		}
	}

    /**
     * A failure in populateConfFiles is logged at SEVERE and rethrown wrapped in a
     * RuntimeException. The exiting trace is logged in the finally block, so it appears on both
     * paths.
     */
    public void onMessage(Message msg)
    {
	  logger.entering(DefaultAdder.class.getName(), "onMessage");
      try
      {
          if (msg instanceof ObjectMessage)
          {
              populateConfFiles((ObjectMessage) msg);
          }
      }
      catch (Exception e)
      {
          logger.log(Level.SEVERE, "", e);
          throw new RuntimeException(e);
      }
    finally
      {
    	logger.exiting(DefaultAdder.class.getName(), "onMessage");
      }
    }
    /**
     * This method should be implemented in the subclass.
     *
     */
    public abstract void populateConfFiles(ObjectMessage msg) throws Exception;
}
