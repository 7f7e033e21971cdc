/*
 * Holds the Atom namespace that TypedElement places its elements in.
 */
package org.quatavex.yamibou.web.atom;

import org.jdom.Namespace;

public class Constant {
	public final static Namespace NS = Namespace.getNamespace("http://www.w3.org/2005/Atom");
}
