<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,org.quatavex.jspbp.Page,org.quatavex.yamibou.page.PostComment" %><%
PostComment bean = Page.run(PostComment.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>コメントを投稿</title></head>
<body>
<p><a href="index.jsp">トップ</a> | <a href="thread.jsp?articleId=<%= Page.escape(bean.getArticleId()) %>">スレッドに戻る</a></p>
<% List<SearchResult> articles = bean.getThread();
int first = 0;
boolean linkThread = false;
if (articles != null) { %>
<%@ include file="/WEB-INF/articles.jspf" %>
<% } %>
<h1>コメントを投稿</h1>
<form method="post" action="postComment.jsp" enctype="multipart/form-data">
<input type="hidden" name="articleId" value="<%= Page.escape(bean.getArticleId()) %>" />
<%@ include file="/WEB-INF/postform.jspf" %>
<p><input type="submit" value="投稿" /></p>
</form>
</body>
</html>
