<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.net.URLEncoder,java.util.List,org.quatavex.jspbp.Page,org.quatavex.yamibou.page.Search,org.quatavex.yamibou.page.SearchSource,org.quatavex.yamibou.web.Constant" %><%
Search bean = Page.run(Search.class, request, response);
if (bean == null) return;
int pageNo = 1;
try {
	pageNo = Math.max(1, Integer.parseInt(request.getParameter("page")));
} catch (NumberFormatException e) {
	// no page or not a number: the first page
}
int first = (pageNo - 1) * Constant.SEARCH_LENGTH;
SearchSource source = bean.getSearchSource();
List<SearchResult> articles = source.getData(first, first + Constant.SEARCH_LENGTH);
int size = source.getSize();
boolean linkThread = true;
String pageUrl = "search.jsp?keyword=" + URLEncoder.encode(bean.getKeyword(), "UTF-8")
	+ "&sort=" + URLEncoder.encode(bean.getSort(), "UTF-8") + (bean.isSimilar() ? "&mode=similar" : "") + "&page=";
String[][] sorts = {{Search.SORT_SCORE, "関連度順"}, {Search.SORT_CHRONICLE_DESC, "新しい順"}, {Search.SORT_CHRONICLE_ASC, "古い順"}};
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>検索: <%= Page.escape(bean.getKeyword()) %></title></head>
<body>
<p><a href="index.jsp">トップ</a></p>
<form method="post" action="search.jsp">
<input type="text" name="keyword" maxlength="<%= bean.getMaxKeywordLength() %>" value="<%= Page.escape(bean.getKeyword()) %>" />
<% for (String[] s : sorts) { %>
<label><input type="radio" name="sort" value="<%= s[0] %>"<%= s[0].equals(bean.getSort()) ? " checked=\"checked\"" : "" %> /><%= s[1] %></label>
<% } %>
<label><input type="checkbox" name="mode" value="<%= Search.MODE_SIMILAR %>"<%= bean.isSimilar() ? " checked=\"checked\"" : "" %> />似た記事を探す</label>
<input type="submit" value="検索" />
</form>
<% if (bean.getKeyword().length() > 0) { %>
<p><%= size %>件中 <%= articles.isEmpty() ? 0 : first + 1 %>〜<%= first + articles.size() %>件</p>
<%@ include file="/WEB-INF/articles.jspf" %>
<p><% if (pageNo > 1) { %><a href="<%= Page.escape(pageUrl + (pageNo - 1)) %>">前へ</a> <% } %>
<% if (first + Constant.SEARCH_LENGTH < size) { %><a href="<%= Page.escape(pageUrl + (pageNo + 1)) %>">次へ</a><% } %></p>
<% } %>
</body>
</html>
