package org.quatavex.jspbp;

/**
 * A page bean that is kept in the session between the requests of its page.
 */
public interface Persistent {
	String getPersistentId();

	void setPersistentId(String persistentId);
}
