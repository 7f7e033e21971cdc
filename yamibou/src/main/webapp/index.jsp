<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,org.quatavex.jspbp.Page,org.quatavex.yamibou.page.Index,org.quatavex.yamibou.web.Initializer" %><%
Index bean = Page.run(Index.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title><%= Page.escape(Initializer.getSiteName()) %></title></head>
<body>
<h1><%= Page.escape(Initializer.getSiteName()) %></h1>
<form method="post" action="index.jsp">
<input type="text" name="keyword" maxlength="<%= bean.getMaxKeywordLength() %>" value="<%= Page.escape(bean.getKeyword()) %>" />
<input type="submit" value="検索" />
</form>
<p><a href="postRequest.jsp">リクエストを投稿する</a> | <a href="feed/new">新着フィード</a></p>
<h2>最近の投稿</h2>
<% List<SearchResult> articles = bean.getRecentArticle();
int first = 0;
boolean linkThread = true; %>
<%@ include file="/WEB-INF/articles.jspf" %>
</body>
</html>
