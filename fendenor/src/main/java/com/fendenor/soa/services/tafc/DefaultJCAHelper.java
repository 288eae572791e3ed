/*
 * Supplies jBASE remote connections by looking up a T24 connection factory in JNDI on every
 * request and opening a connection through it, instead of using the connection settings of the
 * inherited factory.
 */
package com.fendenor.soa.services.tafc;

import com.jbase.jremote.JConnection;
import com.jbase.jremote.JConnectionFactory;
import com.jbase.jremote.JRemoteException;
import com.jbase.jremote.jca.JRemoteConnectionFactoryImpl;
import com.fendenor.tocf.t24ra.outbound.T24ConnectionFactoryImpl;
import com.fendenor.tocf.t24ra.outbound.T24InitialisationHandler;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Class used in the servlet deployment where the resource connection factory is
 * available to make a connection with the T24.
 * 
 * 
 */
public class DefaultJCAHelper extends JRemoteConnectionFactoryImpl implements
		JConnectionFactory {

	private static final long serialVersionUID = 8895039961786679962L;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jbase.jremote.jca.JRemoteConnectionFactoryImpl#getConnection()
	 */
	@Override
	public JConnection getConnection() throws JRemoteException {
		try {
			final InitialContext ic = new InitialContext();
			final T24ConnectionFactoryImpl connFactory = (T24ConnectionFactoryImpl) ic
					.lookup(getCxFactoryName());
			// Each connection is opened with a fresh T24InitialisationHandler; a JNDI lookup
			// failure surfaces as a JRemoteException carrying only the original message.
			return connFactory.getConnection(new T24InitialisationHandler());
		} catch (final NamingException e) {
			throw new JRemoteException(e.getMessage());
		}
	}

	/**
	 * Subclasses may override this to look up the factory under a different JNDI name; the default
	 * is the component-local environment entry.
	 */
	protected String getCxFactoryName() {
		return "java:comp/env/jca/t24ConnectionFactory";
	}

}
