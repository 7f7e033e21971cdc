<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,org.quatavex.jspbp.Page,org.quatavex.yamibou.page.Thread" %><%
Thread bean = Page.run(Thread.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>スレッド</title></head>
<body>
<p><a href="index.jsp">トップ</a></p>
<% if (bean.getKind() != null) { %>
<p>この<%= Page.escape(bean.getKind()) %>は受け付けられました。オペレータの確認をお待ちください。</p>
<% } else { %>
<% if (bean.isRedundant()) { %><p>この記事は重複として扱われました。</p><% } %>
<%= bean.getNavigator() %>
<% List<SearchResult> articles = bean.getThread();
int first = 0;
boolean linkThread = false; %>
<%@ include file="/WEB-INF/articles.jspf" %>
<p><a href="postComment.jsp?articleId=<%= Page.escape(bean.getArticleId()) %>">このスレッドにコメントする</a></p>
<% } %>
</body>
</html>
