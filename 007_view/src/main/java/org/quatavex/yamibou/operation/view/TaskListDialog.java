/*
 * One dialog per task stack shows that stack's tasked articles as an ordered list; getInstance
 * creates and caches dialogs by stack id, and CommentDialog reaches all of them through
 * getAllInstance. load rebuilds the list from the server, pairing each article with its task, and
 * the release button drops a task first on the server, then from the list. commit turns the
 * on-screen order into task priorities, with higher rows getting higher priorities. It keeps
 * existing priorities where they still agree with the order and fills in the rest, then writes the
 * changed tasks and raises the stack's last priority when it grew.
 */
package org.quatavex.yamibou.operation.view;

import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.quatavex.yamibou.operation.App;
import org.quatavex.yamibou.wsstub.ArticleWrapper;
import org.quatavex.yamibou.wsstub.Status;
import org.quatavex.yamibou.wsstub.TaskStackWrapper;
import org.quatavex.yamibou.wsstub.TaskWrapper;
import org.quatavex.yamibou.wsstub.UuidWrapper;

public class TaskListDialog extends DNDableArticleTaskListDialog {

    /**
     * Keyed by task stack id; entries are only added, so a stack keeps the same dialog once it is
     * opened.
     */
    private static final Map<UuidWrapper, TaskListDialog> INSTANCE_MAP
            = new HashMap<UuidWrapper, TaskListDialog>();
    private TaskStackWrapper taskStack;
    JButton releaseButton;

    /**
     * The first request for a stack id creates the dialog, owned by RootFrame.INSTANCE. Later
     * requests return that same dialog with taskStack replaced by the given object, so the name
     * and last priority come from the latest caller.
     */
    public static TaskListDialog getInstance(TaskStackWrapper taskStack) {
        UuidWrapper id = taskStack.getId();
        if (!INSTANCE_MAP.containsKey(id)) {
            INSTANCE_MAP.put(id, new TaskListDialog(RootFrame.INSTANCE, taskStack));
        }
        TaskListDialog dialog = INSTANCE_MAP.get(id);
        dialog.taskStack = taskStack;
        return dialog;
    }

    /**
     * Returns the map's live values view, not a copy.
     */
    public static Collection<TaskListDialog> getAllInstance() {
        return INSTANCE_MAP.values();
    }

    /**
     * It commits task list changes of each instance.
     *
     * @throws RemoteException
     */
    public static void commitAll() throws RemoteException {
        // The first RemoteException stops the loop, so dialogs after it are not committed.
        for (TaskListDialog dialog : INSTANCE_MAP.values()) {
            dialog.commit();
        }
    }

    private TaskListDialog(Window owner, TaskStackWrapper taskStack)
            throws HeadlessException {
        super(owner, "TaskListFrame", taskStack.getId().toString(),
                Constant.ARTICLE_TASK_FLAVOR_BASE, Constant.ARTICLE_TASK_FLAVORS);
        initComponents();
        this.taskStack = taskStack;
    }

    @Override
    protected void initComponents() {
        releaseButton = new JButton();

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(list);

        releaseButton.setEnabled(false);

        releaseButton.setText(Message.TaskListDialog.RELEASE_LABEL.toString());
        releaseButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Does nothing without a selection; the selection listener also keeps the button
                // disabled then.
                int selected = list.getSelectedIndex();
                if (selected == -1) {
                    return;
                }
                DefaultListModel model = (DefaultListModel) list.getModel();
                ArticleTaskListElement element = (ArticleTaskListElement) model.getElementAt(selected);
                try {
                    // The row is removed only after the server call succeeds, so a connection
                    // error leaves the list matching the server.
                    App.getStub().removeArticleTask(element.getArticle().getId());
                    model.remove(selected);
                } catch (RemoteException e) {
                    Message.showConnectionError(TaskListDialog.this);
                }
            }
        });

        list.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                releaseButton.setEnabled((list.getSelectedIndex() != -1));
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(231, Short.MAX_VALUE)
                .addComponent(releaseButton)
                .addContainerGap())
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(releaseButton))
                .addContainerGap())
        );

        pack();
    }

    /**
     * It loads the task list of this task stack from the server.
     *
     * @throws RemoteException
     */
    public void load() throws RemoteException {
        // Tasks are indexed by article id; an article with no matching task gets a null task,
        // which commit treats as needing a new one.
        TaskWrapper[] tl = App.getStub().getTaskList(taskStack.getId());
        Map<UuidWrapper, TaskWrapper> taskMap
                = new HashMap<UuidWrapper, TaskWrapper>();

        for (TaskWrapper task : tl) {
            taskMap.put(task.getArticleId(), task);
        }

        ArticleWrapper[] al = App.getStub().getTaskedArticle(taskStack.getId());

        // Cleared only after both server calls succeed, so a RemoteException leaves the old rows
        // shown.
        model.removeAllElements();

        for (ArticleWrapper article : al) {
            model.addElement(new ArticleTaskListElement(article, taskMap.get(article.getId())));
        }

        setTitle(taskStack.getName());
    }

    /**
     * Gives a row a task in this stack, either a new one with a random id or the existing one
     * moved into this stack; the caller then sets its priority.
     */
    private TaskWrapper fillTask(ArticleTaskListElement element) {
        TaskWrapper task;
        if (element.getTask() == null) {
            task = new TaskWrapper();
            task.setArticleId(element.getArticle().getId());
            task.setTaskStackId(taskStack.getId());
            task.setId(Utils.randomUUIDWrapper());
            element.setTask(task);
        } else {
            task = element.getTask();
            task.setTaskStackId(taskStack.getId());
        }
        return task;
    }

    /**
     * It commits task list changes.
     *
     * @throws RemoteException
     */
    @SuppressWarnings("unchecked")
    public void commit() throws RemoteException {
        // Kept as a long so the sums and products below use long arithmetic; Long.MIN_VALUE in
        // lastPriority means no anchor row has been seen yet.
        final long MAX_INT = Integer.MAX_VALUE;
        long lastPriority = Long.MIN_VALUE;
        // Rows still waiting for a priority, in bottom-to-top order; the dirty list collects rows
        // whose task must be sent to the server.
        List<ArticleTaskListElement> voidElementList
                = new ArrayList<ArticleTaskListElement>();
        List<ArticleTaskListElement> dirtyElementList
                = new ArrayList<ArticleTaskListElement>();

        // Walks from the bottom row up, so priorities must rise going up. A row keeps its priority
        // and becomes the new anchor only when its task is already in this stack and above the
        // last anchor; any other row is queued.
        for (int i = model.getSize() - 1; i >= 0; i--) {
            ArticleTaskListElement element = (ArticleTaskListElement) model.get(i);
            if (element.getTask() == null) {
                voidElementList.add(element);
            } else if (element.getTask().getTaskStackId().equals(taskStack.getId())
                    && element.getTask().getPriority() > lastPriority) {
                long currentPriority = element.getTask().getPriority();
                if (voidElementList.size() > 0) {
                    long diff = MAX_INT;
                    // The spacing between anchors is capped at MAX_INT, and a gap is split evenly
                    // only when it is smaller than that. With last 100, current 400 and two queued
                    // rows, diff is 300 / 3 = 100. The gap is compared unsigned, as it may exceed
                    // Long.MAX_VALUE while lastPriority is still Long.MIN_VALUE.
                    if (Long.compareUnsigned(currentPriority - lastPriority, MAX_INT * (voidElementList.size() + 1)) < 0) {
                        diff = (currentPriority - lastPriority) / (voidElementList.size() + 1);
                        // When the gap would leave at most 2 between rows, the anchor gives up its
                        // priority and is queued too, widening the gap to the next anchor. With
                        // last 100, current 106 and two queued rows, diff is 6 / 3 = 2, so the
                        // current row is queued.
                        if (diff <= 2L) {
                            voidElementList.add(element);
                            continue;
                        }
                    }

                    // Counts down from the anchor, starting with the queued row nearest it. With
                    // last 100, current 400 and diff 100, the row just below the anchor gets 300
                    // and the next gets 200; with diff capped at MAX_INT, rows are packed directly
                    // under the anchor.
                    long priority = currentPriority;
                    ListIterator<ArticleTaskListElement> iterator = voidElementList.listIterator(voidElementList.size());
                    while (iterator.hasPrevious()) {
                        ArticleTaskListElement voidElement = iterator.previous();
                        TaskWrapper task = fillTask(voidElement);
                        priority -= diff;
                        task.setPriority(priority);
                        dirtyElementList.add(voidElement);
                    }
                    voidElementList.clear();
                }
                lastPriority = currentPriority;
            } else {
                voidElementList.add(element);
            }
        }

        // With no anchor found, such as for an empty list, new priorities start above the stack's
        // recorded last priority.
        if (lastPriority == Long.MIN_VALUE) {
            lastPriority = taskStack.getLastPriority();
        }

        long priority = lastPriority;
        // Leftover rows sit above the top anchor, and each gets MAX_INT more than the row below
        // it. With lastPriority 500 and two rows, they get 2147484147 and 4294967794.
        for (ArticleTaskListElement voidElement : voidElementList) {
            priority += MAX_INT;
            TaskWrapper task = fillTask(voidElement);
            task.setPriority(priority);
            dirtyElementList.add(voidElement);

            ArticleWrapper article = voidElement.getArticle();
            Status articleStatus;
            // An article with an empty reference id becomes ACCEPTED and a reply becomes COMMENT;
            // the status is sent at once, before any task is written.
            if (article.getReferenceArticleId().isEmpty()) {
                articleStatus = Status.ACCEPTED;
            } else {
                articleStatus = Status.COMMENT;
            }
            App.getStub().setArticleStatus(article.getId(), articleStatus);
        }

        // Tasks are written only after every priority is decided; a RemoteException partway leaves
        // the earlier tasks written and the stack's last priority unchanged.
        for (ArticleTaskListElement dirtyElement : dirtyElementList) {
            App.getStub().setTask(dirtyElement.getTask());
        }

        // priority is now the highest in the list, so the stack's last priority only ever grows.
        if (priority > taskStack.getLastPriority()) {
            taskStack.setLastPriority(priority);
            App.getStub().setTaskStack(taskStack);
        }
    }

    public TaskStackWrapper getTaskStack() {
        return taskStack;
    }
}
