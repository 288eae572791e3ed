/*
 * Gets a T24 connection through a JNDI lookup, runs a named subroutine over it and closes it
 * again. Callers take a connection from getConnection, pass it to processRequest as often as
 * needed, and then hand it to closeConnection.
 */
package com.fendenor.soa.services.tafc;

import com.jbase.jremote.JConnection;
import com.jbase.jremote.JConnectionCallbackHandler;
import com.jbase.jremote.JRemoteException;
import com.jbase.jremote.JSubroutineNotFoundException;
import com.jbase.jremote.JSubroutineParameters;
import com.fendenor.tocf.t24ra.outbound.T24ConnectionFactoryImpl;
import com.fendenor.tocf.t24ra.outbound.T24InitialisationHandler;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JCAHelper 
{
	public JConnection getConnection() throws JRemoteException, NamingException {
		String cxFactory = "java:comp/env/jca/t24ConnectionFactory";
		InitialContext ctx = new InitialContext();
		// The bound object is cast to T24ConnectionFactoryImpl, so a binding of any other type
		// fails with a ClassCastException.
		Object factoryObj = ctx.lookup(cxFactory);
		T24ConnectionFactoryImpl ivConnectionFactory = 
		(T24ConnectionFactoryImpl) factoryObj;
		// A new T24InitialisationHandler is passed to the factory for each connection it opens.
		JConnectionCallbackHandler jch = new T24InitialisationHandler();
		JConnection ivConnection = ivConnectionFactory.getConnection(jch);
		return ivConnection;
	}
	
	public void closeConnection(JConnection ivConnection) throws JRemoteException {
		// A null connection is ignored, so cleanup code can call this even when getConnection
		// failed.
		if (ivConnection != null)
		{		
		 	ivConnection.close();
	 	}
	}
	
	public JSubroutineParameters processRequest(JConnection localConnection, String routineName, JSubroutineParameters params) throws JRemoteException, JSubroutineNotFoundException {
		// The parameters returned by the call replace the ones passed in, and those are what the
		// caller receives.
		params = localConnection.call(routineName, params);
		return params;

	}
}
