/*
 * Remote interface of the web service as the operation client sees it. Every method is a remote
 * call that may throw RemoteException and exchanges wrapper types from this package. The
 * operations cover articles and threads, task stacks and tasks, attachments, searches,
 * configurations and authors. YamibouLocator returns a YamibouWSPortBindingStub implementing it,
 * and Utils calls setArticleStatus through App.getStub().
 */
package org.quatavex.yamibou.wsstub;

public interface YamibouWS extends java.rmi.Remote {

    public void await() throws java.rmi.RemoteException;

    public void setConfiguration(org.quatavex.yamibou.wsstub.ConfigurationWrapper configuration) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.ArticleWrapper[] getThread(org.quatavex.yamibou.wsstub.UuidWrapper articleUuid) throws java.rmi.RemoteException;

    public void setArticle(org.quatavex.yamibou.wsstub.ArticleWrapper article) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.ArticleWrapper[] getNewArrivalArticleList() throws java.rmi.RemoteException;

    public void setTaskStack(org.quatavex.yamibou.wsstub.TaskStackWrapper taskStack) throws java.rmi.RemoteException;

    public void removeArticle(org.quatavex.yamibou.wsstub.UuidWrapper articleId) throws java.rmi.RemoteException;

    public void removeTaskStack(org.quatavex.yamibou.wsstub.UuidWrapper taskStackId) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.TaskStackWrapper[] getTaskStackList() throws java.rmi.RemoteException;

    public void setTask(org.quatavex.yamibou.wsstub.TaskWrapper task) throws java.rmi.RemoteException;

    /**
     * Task stacks are named by UuidWrapper ids; getTaskList and getTaskedArticle both take such an
     * id and return arrays.
     */
    public org.quatavex.yamibou.wsstub.TaskWrapper[] getTaskList(org.quatavex.yamibou.wsstub.UuidWrapper taskStackId) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.ArticleWrapper[] getTaskedArticle(org.quatavex.yamibou.wsstub.UuidWrapper taskStackId) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.AttachmentAbstractWrapper[] getAttachmentAbstract(org.quatavex.yamibou.wsstub.UuidWrapper taskId) throws java.rmi.RemoteException;

    /**
     * The three search operations share one parameter shape: query text, a flag for
     * regular-expression matching, a start index and count for paging, and a date range. Each
     * returns a SearchResultWrapper whose article list Utils.fillNull replaces with an empty array
     * when null.
     */
    public org.quatavex.yamibou.wsstub.SearchResultWrapper searchThread(java.lang.String queryString, boolean useRegex, int startIndex, int count, java.util.Calendar fromDate, java.util.Calendar toDate) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.SearchResultWrapper searchArticle(java.lang.String queryString, boolean useRegex, int startIndex, int count, java.util.Calendar fromDate, java.util.Calendar toDate) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.SearchResultWrapper searchAuthorName(java.lang.String queryString, boolean useRegex, int startIndex, int count, java.util.Calendar fromDate, java.util.Calendar toDate) throws java.rmi.RemoteException;

    /**
     * Takes a parent UUID, author name, title, Status and body, and returns a PostResult rather
     * than void.
     */
    public org.quatavex.yamibou.wsstub.PostResult postArticle(org.quatavex.yamibou.wsstub.UuidWrapper parentUuid, java.lang.String authorName, java.lang.String title, org.quatavex.yamibou.wsstub.Status status, java.lang.String body) throws java.rmi.RemoteException;

    /**
     * Called by Utils.setArticleStatus before it updates the local dialog lists; a RemoteException
     * here leaves those lists untouched.
     */
    public void setArticleStatus(org.quatavex.yamibou.wsstub.UuidWrapper articleUuid, org.quatavex.yamibou.wsstub.Status status) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.TaskWrapper[] getArticleTaskList(org.quatavex.yamibou.wsstub.UuidWrapper taskId) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.ConfigurationWrapper[] getConfigurationList() throws java.rmi.RemoteException;

    /**
     * Returns a boolean outcome for the given name and password instead of a wrapper type.
     */
    public boolean createAuthor(java.lang.String name, java.lang.String password) throws java.rmi.RemoteException;

    public void removeConfigration(org.quatavex.yamibou.wsstub.UuidWrapper configurationId) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.ArticleWrapper[] getUntaskedArticleList() throws java.rmi.RemoteException;

    public void removeArticleTask(org.quatavex.yamibou.wsstub.UuidWrapper taskId) throws java.rmi.RemoteException;

    public org.quatavex.yamibou.wsstub.TaskStackWrapper getSendBackTaskStack() throws java.rmi.RemoteException;
}
