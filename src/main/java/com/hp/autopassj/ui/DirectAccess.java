/*
 * Client stub whose string handler ignores input, returning a fixed reply.
 */
package com.hp.autopassj.ui;

public class DirectAccess extends ClientStub {

	public DirectAccess() {
		super();
	}

	@Override
	public String processRequest(final String req) throws Exception {
		return "Calling Remote";
	}
}
