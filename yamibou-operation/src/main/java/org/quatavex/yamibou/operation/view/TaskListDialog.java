/*
 * Shows and saves the ordered task list of one task stack, with one cached dialog per stack id.
 * load fills the list model from the server's tasks and tasked articles. The release button
 * removes the selected article's task on the server and then from the list. commit walks the list
 * from bottom to top, keeps priorities that already rise in that direction and spaces new
 * priorities for the other entries between their neighbours. Entries left over go above the
 * highest priority, and the changed tasks and the stack's last priority are then written back
 * through the stub.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.HeadlessException;
import java.awt.Window;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.Status;
import org.quatavex.yamibou.wsstub.TaskStackWrapper;
import org.quatavex.yamibou.wsstub.TaskWrapper;
import org.quatavex.yamibou.wsstub.UuidWrapper;

public class TaskListDialog extends DNDableArticleTaskListDialog
{
    /**
     * Returns the cached dialog for the stack id, creating it on the first request with the root
     * frame as owner. The stack object is replaced on every call, so later load and commit calls
     * use the caller's latest copy.
     */
    public static TaskListDialog getInstance(TaskStackWrapper taskStack)
    {
        final UuidWrapper id = taskStack.getId();

        if (!INSTANCE_MAP.containsKey(id)) {
            INSTANCE_MAP.put(id, new TaskListDialog(RootFrame.INSTANCE, taskStack));
        }

        TaskListDialog   dialog = INSTANCE_MAP.get(id);
        dialog.taskStack = taskStack;
        return dialog;
    }


    public static Collection<TaskListDialog> getAllInstance()
    {
        // Returns the map's live values view, so dialogs created later also appear in it.
        return INSTANCE_MAP.values();
    }


    public static void commitAll() throws RemoteException
    {
        // A RemoteException from one dialog propagates at once, and the remaining dialogs are not
        // committed.
        for (TaskListDialog dialog : INSTANCE_MAP.values()) {
            dialog.commit();
        }
    }


    private TaskListDialog(Window owner, TaskStackWrapper taskStack) throws HeadlessException
    {
        super(owner, "TaskListFrame", taskStack.getId().toString(), Constant.ARTICLE_TASK_FLAVOR_BASE, Constant.ARTICLE_TASK_FLAVORS);
        // initComponents runs before taskStack is assigned, so it must not read that field.
        this.initComponents();
        this.taskStack = taskStack;
    }


    @Override
    protected void initComponents()
    {
        releaseButton = new JButton();
        final JScrollPane scrollPane = new JScrollPane();

        scrollPane.setViewportView(this.list);

        this.releaseButton.setEnabled(false);
        this.releaseButton.setText(Message.TaskListDialog.RELEASE_LABEL.toString());
        this.releaseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                final int            selected    = TaskListDialog.this.list.getSelectedIndex();
                if (selected == -1) return;

                final DefaultListModel          model = (DefaultListModel)TaskListDialog.this.list.getModel();
                final ArticleTaskListElement element = (ArticleTaskListElement)model.getElementAt(selected);

                try {
                    // The server call comes first, and the row is removed only if it succeeds, so
                    // after a connection error the list still shows the task.
                    App.getStub().removeArticleTask(element.getArticle().getId());
                    model.remove(selected);
                }
                catch (RemoteException ex) {
                    Message.showConnectionError(TaskListDialog.this);
                }
            }
        });

        this.list.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt)
            {
                // Release is usable only while a row is selected.
                TaskListDialog.this.releaseButton.setEnabled(TaskListDialog.this.list.getSelectedIndex() != -1);
            }
        });

        final GroupLayout layout = new GroupLayout(getContentPane());

        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(231, Short.MAX_VALUE)
                .addComponent(this.releaseButton)
                .addContainerGap())
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.releaseButton))
                .addContainerGap())
        );

        this.pack();
    }


    public void load() throws RemoteException
    {
        // Tasks are indexed by article id so that each article can be paired with its task. An
        // article with no task gets null, which commit later treats as unregistered.
        final TaskWrapper[]                 tasks   = App.getStub().getTaskList(this.taskStack.getId());
        final Map<UuidWrapper, TaskWrapper> taskMap = new HashMap<>();

        for (final TaskWrapper task : tasks) taskMap.put(task.getArticleId(), task);

        final ArticleWrapper[] articles = App.getStub().getTaskedArticle(this.taskStack.getId());

        // The model is cleared only after both remote calls succeed, so a RemoteException leaves
        // the previous rows shown.
        this.model.removeAllElements();

        for (ArticleWrapper a : articles) {
            this.model.addElement(new ArticleTaskListElement(a, taskMap.get(a.getId())));
        }

        this.setTitle(taskStack.getName());
    }


    /**
     * Returns the element's task, creating one with a fresh random id for this stack when the
     * element has none. An existing task is re-pointed to this stack, so a task that belonged to
     * another stack is saved under this one.
     */
    private TaskWrapper fillTask(final ArticleTaskListElement element)
    {
        TaskWrapper task;

        if (element.getTask() == null) {
            task = new TaskWrapper();
            task.setArticleId(element.getArticle().getId());
            task.setTaskStackId(this.taskStack.getId());
            task.setId(Utils.randomUUIDWrapper());
            element.setTask(task);
        }
        else {
            task = element.getTask();
            task.setTaskStackId(this.taskStack.getId());
        }
        return task;
    }


    /**
     * Index 0 is the top of the list and should carry the highest priority, so the loop runs from
     * the last index upward. Entries that are unregistered, belong to another stack or do not
     * exceed the priority below them wait in voidElementList. They are placed when an entry with a
     * valid higher priority appears, or they are appended above the top at the end.
     */
    public void commit() throws RemoteException
    {
        // maxInt is both the cap on the spacing step and the increment for entries appended above
        // the top.
        final long                          maxInt          = Integer.MAX_VALUE;
        // Long.MIN_VALUE means no valid priority has been seen yet. Because of the <= test, a task
        // whose priority is exactly Long.MIN_VALUE is always renumbered.
        long                          lastPriority    = Long.MIN_VALUE;
        final List<ArticleTaskListElement> voidElementList = new ArrayList<>();
        final List<ArticleTaskListElement> dirtyElementList = new ArrayList<>();

        for (int i = this.model.getSize() - 1; i >= 0; i--) {
            final ArticleTaskListElement element = (ArticleTaskListElement)this.model.get(i);
            if (element.getTask() == null) {
                voidElementList.add(element);               // 未登録
            }

            // 異なる task stack のため同じ priority とみなす
            else if (!element.getTask().getTaskStackId().equals(this.taskStack.getId())) {
                voidElementList.add(element);
            }

            // 降順で格納されている前提
            else if (element.getTask().getPriority() <= lastPriority) {
                voidElementList.add(element);               // 表示順不正
            }

            else {
                final long   currentPriority = element.getTask().getPriority();

                // Example: lastPriority 100, currentPriority 400 and two waiting entries give diff
                // = 300 / 3 = 100, so the entries get 300 and 200.
                if (voidElementList.size() > 0) {
                    // 未登録が詰まっていた場合の処理
                    long diff;

                    // The step is capped at Integer.MAX_VALUE for wide gaps; the product is
                    // computed in long and the gap compared unsigned, as it may exceed
                    // Long.MAX_VALUE while lastPriority is still Long.MIN_VALUE.
                    if (Long.compareUnsigned(currentPriority - lastPriority, maxInt * (voidElementList.size() + 1)) >= 0) {
                        diff = maxInt;
                    }
                    else {
                        diff = (currentPriority - lastPriority) / (voidElementList.size() + 1);
                        // A step of 2 or less leaves too little room. The current entry joins the
                        // waiting ones and lastPriority stays as it is; for example, a gap of 5
                        // over two waiting entries gives 5 / 3 = 1. A later valid entry then
                        // spreads all of them over a wider gap.
                        if (diff <= 2) {
                            voidElementList.add(element);
                            continue;
                        }
                    }

                    long priority = currentPriority;

                    // Iterating backwards starts with the entry just below the current one, so
                    // priorities fall going down the list: currentPriority - diff, then
                    // currentPriority - 2 * diff.
                    for (final ListIterator<ArticleTaskListElement> iterator = voidElementList.listIterator(voidElementList.size()); iterator.hasPrevious();) {
                        final ArticleTaskListElement voidElement = iterator.previous();
                        TaskWrapper                  task = fillTask(voidElement);

                        priority -= diff;
                        task.setPriority(priority);
                        dirtyElementList.add(voidElement);
                    }

                    voidElementList.clear();
                }

                // Updated only for entries that keep their priority; the entries just renumbered
                // all lie below this value.
                lastPriority = currentPriority;
            }
        }

        // When no valid entry exists, the appended entries continue from the stack's stored last
        // priority.
        if (lastPriority == Long.MIN_VALUE) lastPriority = this.taskStack.getLastPriority();

        long priority = lastPriority;

        // The leftover entries lie above the highest valid one, in bottom-to-top order, so each
        // gets maxInt more than the entry below it. For example, lastPriority 1000 with two
        // leftovers gives 1000 + maxInt and 1000 + 2 * maxInt.
        for (final ArticleTaskListElement voidElement : voidElementList) {
            priority += maxInt;
            final TaskWrapper task = fillTask(voidElement);
            task.setPriority(priority);
            dirtyElementList.add(voidElement);

            final ArticleWrapper article = voidElement.getArticle();

            // Only entries appended here have their status changed. A NEW article becomes ACCEPTED
            // when its reference article id is empty and COMMENT otherwise, both on the server and
            // in the local copy.
            if (article.getStatus() == Status.NEW) {
                final Status status;

                if (article.getReferenceArticleId().isEmpty()) {
                    status = Status.ACCEPTED;
                }
                else {
                    status = Status.COMMENT;
                }
                App.getStub().setArticleStatus(article.getId(), status);
                article.setStatus(status);
            }
        }

        // Each changed task is sent in its own call; entries that kept their priority are not
        // sent.
        for (ArticleTaskListElement dirtyElement : dirtyElementList) {
            App.getStub().setTask(dirtyElement.getTask());
        }

        // priority holds the top value assigned, or lastPriority when nothing was appended, and
        // the stack is written back only when that value exceeds its stored last priority.
        if (priority > this.taskStack.getLastPriority()) {
            this.taskStack.setLastPriority(priority);
            App.getStub().setTaskStack(taskStack);
        }
    }


    public TaskStackWrapper getTaskStack()
    {
        return this.taskStack;
    }


// <editor-fold defaultstate="collapsed" desc="Instance Internals">
    private static final Map<UuidWrapper, TaskListDialog> INSTANCE_MAP = new HashMap<>();
    /**
     * Replaced by getInstance on each lookup; load and commit read its id, name and last priority.
     */
    private TaskStackWrapper                        taskStack;
    JButton releaseButton;
// </editor-fold>
}
