<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,org.quatavex.jspbp.Page,org.quatavex.yamibou.page.respondent.Thread,org.quatavex.yamibou.record.Status" %><%
Thread bean = Page.run(Thread.class, request, response);
if (bean == null) return;
StatusConverter choiceName = new StatusConverter();
String[][] choices = {
	{"SEND_BACK", "差し戻し (非公開の返答)"}, {"SUMMARY", "まとめ"}, {"ASK_BACK", "問い返し"}, {"PROGRESS", "途中経過"}};
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>スレッドに返答</title></head>
<body>
<p><a href="index.jsp">回答者のページ</a></p>
<% List<SearchResult> articles = bean.getThread();
int first = 0;
boolean linkThread = false;
if (articles != null) { %>
<%@ include file="/WEB-INF/articles.jspf" %>
<% } %>
<h1>返答</h1>
<form method="post" action="thread.jsp" enctype="multipart/form-data">
<input type="hidden" name="articleId" value="<%= Page.escape(bean.getArticleId()) %>" />
<p>
<% for (String[] c : choices) { %>
<label><input type="radio" name="threadStatus" value="<%= c[0] %>"<%= c[0].equals(bean.getThreadStatus()) ? " checked=\"checked\"" : "" %> /><%= c[1] %></label>
<% }
for (Status s : Status.values()) {
	if (s.getThreadCache() != Status.ThreadCache.CHILD) { %>
<label><input type="radio" name="threadStatus" value="<%= s.name() %>"<%= s.name().equals(bean.getThreadStatus()) ? " checked=\"checked\"" : "" %> /><%= Page.escape(choiceName.convert(s)) %></label>
<% }
} %>
</p>
<%@ include file="/WEB-INF/postform.jspf" %>
<p><input type="submit" value="返答" /></p>
</form>
</body>
</html>
