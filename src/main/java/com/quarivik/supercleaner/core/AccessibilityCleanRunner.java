/*
 * Runs cleaning actions for a list of packages, one item at a time, and chains each item's outcome
 * into the next one. start resets CleanManager, builds the items through ItemBuilder and calls
 * runItem(0, true). runItem either counts an item with a granted permission state as done, or
 * builds an ActionExecutor from the manager's action and step libraries and starts it on a worker
 * thread, with a StatusCallback that moves on to index + 1. Every notification is posted to
 * mainHandler, so start must run before runItem or reportDone. The cancelled flag stops the chain
 * at the next item boundary, and cancel also fails and quits the executor stored on CleanManager.
 */
package com.quarivik.supercleaner.core;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;

import com.oh.accessibility.service.OHAccessibilityService;
import com.oh.permission.acquire.PermissionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessibilityCleanRunner extends ICleanTask.CleanTaskBase {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Keyed by package name; an item whose state reports granted is counted as completed without
     * building an executor.
     */
    public final Map<String, PermissionService.PermissionState> permissionStates = new HashMap<>();

    /**
     * Created in start; every start, result and progress runnable goes through it.
     */
    public Handler mainHandler;

    public ProgressCallback callback;
    public List<CleanItem> items;
    /**
     * Counts granted items and items whose executor reports onCancel; onProgress outcomes never
     * increase it.
     */
    public int completedCount;
    /**
     * Cleared by start and set by cancel; it is read only when moving between items, so the item
     * already running is not interrupted by the flag alone.
     */
    public boolean cancelled;

    @Override
    public void start(List<String> packages, ProgressCallback callback) {
        String startMessage = StringDecoder.decode("") + packages;
        mainHandler = MainThreads.createHandler(null);
        this.callback = callback;
        completedCount = 0;
        cancelled = false;
        // The manager is reset before its context and appInfoLoader are used to build the item
        // list.
        CleanManager.getInstance().reset();
        CleanManager manager = CleanManager.Holder.INSTANCE;
        items = ItemBuilder.build(manager.context, manager.appInfoLoader, packages);
        String itemsMessage = StringDecoder.decode("") + items;
        runItem(0, true);
    }

    @Override
    public void cancel() {
        StringDecoder.decode("");
        cancelled = true;
        // The executor is reached through CleanManager because runItem stores each new executor
        // there.
        ActionExecutor action = CleanManager.getInstance().executor;
        if (action != null) {
            StringDecoder.decode("");
            action.failReason = StringDecoder.decode("");
            action.fail(19);
            ActionExecutor.WorkerThread worker = action.workerThread;
            if (worker != null) {
                worker.quit();
            }
        }
    }

    /**
     * Builds the same item list as start without running anything and returns the package names in
     * item order; it resets CleanManager just as start does.
     */
    @Override
    public List<String> getItemNames(List<String> packages) {
        String requestMessage = StringDecoder.decode("") + packages;
        List<String> pkgs = new ArrayList<>();
        CleanManager.getInstance().reset();
        CleanManager manager = CleanManager.Holder.INSTANCE;
        for (CleanItem i : ItemBuilder.build(manager.context, manager.appInfoLoader, packages)) {
            pkgs.add(i.packageName);
        }
        String resultMessage = StringDecoder.decode("") + pkgs;
        return pkgs;
    }

    /**
     * The posted ProgressReporter calls onDone and then clears callback, so only the first
     * delivered report reaches it.
     */
    public final void reportDone(int result, int total) {
        mainHandler.post(new ProgressReporter(this, result, total));
    }

    public final void runItem(int index, boolean allowGotoMainActivity) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // An out-of-range index or missing list reports done with 0 completed; for example, an
        // empty package list ends as onDone(0, 0).
        if (index < 0 || items == null || index >= items.size()) {
            reportDone(0, items == null ? 0 : items.size());
            return;
        }
        // Posted before the permission check, so every in-range item gets a start notification,
        // whichever way it ends.
        mainHandler.post(new StartItemRunnable(this, index));
        // 先检查权限
        CleanItem item = items.get(index);
        PermissionService.PermissionState s = permissionStates.get(item.packageName);
        boolean granted = s != null && s.isGranted();
        if (granted) {
            mainHandler.post(new ItemResultRunnable(this, index, true, null));
            completedCount++;
            // For example, with three items that are all granted, the recursion ends at index 2
            // with onDone(3, 3).
            if (index == items.size() - 1) {
                reportDone(completedCount, items.size());
            } else {
                if (!cancelled) {
                    // Granted items recurse directly, so a long run of them deepens the call stack
                    // one frame per item.
                    runItem(index + 1, allowGotoMainActivity);
                } else {
                    // After cancel, ProgressRunnable is posted instead of ProgressReporter, so
                    // onDone is not delivered on this path.
                    mainHandler.post(new ProgressRunnable(this, completedCount, items.size()));
                }
            }
            return;
        }
        // 再开始实际执行
        StringDecoder.decode("");
        CleanManager cm = CleanManager.getInstance();
        CleanItem ci = items.get(index);
        // Both callbacks post the item result and then either report the end or advance;
        // onProgress marks the item as not successful with its message, while onCancel marks it as
        // successful and increments completedCount.
        StatusCallback statusCallback = new StatusCallback() {
            @Override
            public void onProgress(int result, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Only the message reaches the result runnable; the result code is not forwarded.
                mainHandler.post(new ItemResultRunnable(AccessibilityCleanRunner.this, index, false, message));
                if (index == items.size() - 1) {
                    if (!cancelled) {
                        mainHandler.post(new ProgressReporter(AccessibilityCleanRunner.this, completedCount, items.size()));
                    } else {
                        mainHandler.post(new ProgressRunnable(AccessibilityCleanRunner.this, completedCount, items.size()));
                    }
                } else {
                    if (!cancelled) {
                        runItem(index + 1, allowGotoMainActivity);
                    } else {
                        mainHandler.post(new ProgressRunnable(AccessibilityCleanRunner.this, completedCount, items.size()));
                    }
                }
            }

            @Override
            public void onCancel() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mainHandler.post(new ItemResultRunnable(AccessibilityCleanRunner.this, index, true, null));
                completedCount++;
                if (index == items.size() - 1) {
                    if (!cancelled) {
                        mainHandler.post(new ProgressReporter(AccessibilityCleanRunner.this, completedCount, items.size()));
                    } else {
                        mainHandler.post(new ProgressRunnable(AccessibilityCleanRunner.this, completedCount, items.size()));
                    }
                } else {
                    if (!cancelled) {
                        runItem(index + 1, allowGotoMainActivity);
                    } else {
                        mainHandler.post(new ProgressRunnable(AccessibilityCleanRunner.this, completedCount, items.size()));
                    }
                }
            }
        };
        StringDecoder.decode("");
        ActionConfigSet actionConfigs;
        // Both libraries must be loaded; if either is missing, code 11 goes through onProgress, so
        // the chain still moves on to the next item.
        if (cm.stepLibrary != null && (actionConfigs = cm.actionLibrary) != null) {
            ActionConfig config = actionConfigs.actions.get(ci.actionId);
            if (config != null) {
                String stepsMessage = StringDecoder.decode("") + ci.stepIds;
                List<Integer> stepIds = ci.stepIds;
                StepConfig[] steps;
                // Every step id must resolve; the first id that does not resolve reports code 14
                // before any executor is created. A null or empty id list runs the action with
                // steps set to null.
                if (stepIds != null && stepIds.size() != 0) {
                    int size = ci.stepIds.size();
                    steps = new StepConfig[size];
                    for (int i = 0; i < size; i++) {
                        StepConfig step = cm.stepLibrary.steps.get(ci.stepIds.get(i).intValue());
                        if (step == null) {
                            StringDecoder.decode("");
                            statusCallback.onProgress(14, StringDecoder.decode(""));
                            return;
                        }
                        steps[i] = step;
                    }
                } else {
                    StringDecoder.decode("");
                    steps = null;
                }
                ActionExecutor executor = new ActionExecutor(config, steps);
                cm.executor = executor;
                ExecutorListener listener = new ExecutorListener(cm, statusCallback);
                StringDecoder.decode("");
                executor.listener = listener;
                // The executor starts only when it is not finished, is IDLE and has a listener;
                // otherwise runItem returns without calling statusCallback.
                if (executor.finished) {
                    StringDecoder.decode("");
                } else if (executor.state != ActionExecutor.State.IDLE) {
                    StringDecoder.decode("");
                } else if (executor.listener == null) {
                    StringDecoder.decode("");
                } else {
                    // The intent is launched unless allowGotoMainActivity is true and no service
                    // is present; a failed launch finishes the executor with code 17.
                    if (!allowGotoMainActivity || executor.service != null) {
                        try {
                            executor.context.startActivity(executor.config.buildIntent());
                        } catch (Exception e) {
                            e.printStackTrace();
                            executor.finishWithError(17);
                            return;
                        }
                    }
                    // With no accessibility service, the executor finishes with code 16, possibly
                    // after the intent has already been launched.
                    if (executor.service == null) {
                        StringDecoder.decode("");
                        executor.finishWithError(16);
                        return;
                    }
                    executor.state = ActionExecutor.State.RUNNING;
                    // Message 1 is queued on the executor's handler to arrive 8000 ms after the
                    // run starts.
                    executor.handler.sendEmptyMessageDelayed(1, 8000L);
                    if (executor.workerThread != null) {
                        StringDecoder.decode("");
                    }
                    // Cleared so the new run starts with no recorded events before its worker
                    // thread begins.
                    executor.handledEvents.clear();
                    ActionExecutor.WorkerThread worker = executor.new WorkerThread(null);
                    executor.workerThread = worker;
                    worker.allowGotoMainActivity = allowGotoMainActivity;
                    worker.start();
                    executor.startTime = System.currentTimeMillis();
                }
                return;
            }
            StringDecoder.decode("");
            statusCallback.onProgress(13, StringDecoder.decode(""));
        } else {
            StringDecoder.decode("");
            statusCallback.onProgress(11, StringDecoder.decode(""));
        }
    }

    /**
     * Forwards the global action to the connected accessibility service instance, and returns
     * false when there is none.
     */
    @Override
    public boolean performAction(int action) {
        StringDecoder.decode("");
        AccessibilityService service = OHAccessibilityService.instance;
        if (service != null) {
            return service.performGlobalAction(action);
        }
        return false;
    }
}
