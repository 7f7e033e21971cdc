<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="org.quatavex.jspbp.Page,org.quatavex.yamibou.page.respondent.Index" %><%
Index bean = Page.run(Index.class, request, response);
if (bean == null) return;
%><!DOCTYPE html>
<html>
<head><meta charset="UTF-8" /><title>回答者</title></head>
<body>
<h1>回答者</h1>
<p>タスクスタックの名前を入れると、その先頭のタスクのフィードを開きます。</p>
<form method="post" action="index.jsp">
<input type="text" name="taskStackName" value="<%= Page.escape(bean.getTaskStackName()) %>" />
<input type="submit" value="フィードを開く" />
</form>
</body>
</html>
