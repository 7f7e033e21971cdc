package org.quatavex.yamibou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.HashMap;

import org.apache.axis.AxisFault;
import org.junit.Test;
import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.operation.pref.ClientPreference;
import org.quatavex.yamibou.operation.view.SearchTerm;
import org.quatavex.yamibou.wsstub.Status;
import org.quatavex.yamibou.wsstub.Type;

/** The operation client (yamibou-operation; its jar is signed, so this test lives outside its packages) through its Axis stub against the webapp's /Yamibou, without windows. */
public class OperationClientTest extends ServerTestBase {

	/** App.initBinding with a login saved as ServerAuthDialog's "save password" leaves it. */
	private static void bindAs(String password) throws Exception {
		ClientPreference pref = ClientPreference.getInstance();
		pref.serialize("serverUrl", server.base);
		pref.serialize("serverUserName", "operator");
		pref.serialize("serverPassword", password);
		App.initBinding();
	}

	@Test
	public void bindingNeedsTheOperatorLogin() throws Exception {
		// App's login loop tells a refused login from an unreachable server by this fault
		AxisFault refused = assertThrows(AxisFault.class, () -> bindAs("wrong"));
		assertTrue(refused.getFaultString(), refused.getFaultString().startsWith("(401)"));

		bindAs("operator");
		assertEquals("SendBack", App.getStub().getSendBackTaskStack().getName());
	}

	@Test
	public void searchTermFindsPostedArticles() throws Exception {
		bindAs("operator");
		assertTrue(App.getStub().createAuthor("searcher", "pw"));
		assertEquals(Type.OK, App.getStub().postArticle(null, "searcher", "pw", Status.NEW, "ルーターが再起動を繰り返す").getType());
		App.getStub().await();

		SearchTerm term = new SearchTerm();
		term.setKeyword("ルーター");
		term.setSubject(SearchTerm.Subject.ARTICLE);
		assertEquals(1, term.search(100).getHitLength());
		term.setSubject(SearchTerm.Subject.USER_NAME);
		term.setKeyword("searcher");
		assertEquals(1, term.search(100).getHitLength());

		// an upper bound at midnight takes in the whole of that day
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		term.setRangeUpper(today);
		assertEquals(1, term.search(100).getHitLength());
		Calendar yesterday = (Calendar) today.clone();
		yesterday.add(Calendar.DATE, -1);
		term.setRangeUpper(yesterday);
		assertEquals(0, term.search(100).getHitLength());
	}

	/** LocDialog keeps window places and open task lists this way between runs. */
	@Test
	public void clientPreferenceKeepsSerializedObjects() throws Exception {
		ClientPreference pref = ClientPreference.getInstance();
		assertNull(pref.deserialize("absent"));
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("TaskListFrame", 3);
		pref.serialize("map", map);
		assertEquals(map, pref.deserialize("map"));
	}
}
