package com.instabug.bug.reportingpromptitems;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;

import com.instabug.bug.BugManager;
import com.instabug.bug.BugPlugin;
import com.instabug.bug.model.ReportCategory;
import com.instabug.bug.screenshot.viewhierarchy.ViewHierarchyCapturer;
import com.instabug.bug.settings.BugSettings;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.plugin.PluginPromptOption;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.memory.MemoryUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePromptOptionBuilder {

    /**
     * Does nothing when no prompt is currently shown.
     */
    @SuppressLint("NULL_DEREFERENCE")
    static void dismissCurrentPrompt() {
        if (InstabugCore.getCurrentPrompt() != null) {
            InstabugCore.getCurrentPrompt().dismiss();
        }
    }

    /**
     * The bug manager's context is initialised from the plugin first, whenever both exist. The
     * attachment path is set only when the uri is non-null, attachments are enabled and a bug is
     * in progress; otherwise the uri is ignored.
     */
    static void processAttachmentUri(Uri result) {
        BugPlugin bugPlugin = (BugPlugin) InstabugCore.getPlugin(BugPlugin.class);
        if (bugPlugin != null && bugPlugin.getAppContext() != null) {
            BugManager.getInstance().initContext(bugPlugin.getAppContext());
        }
        if (result != null && BugSettings.getInstance().getAttachmentSettings().isAttachmentEnabled()
                && BugManager.getInstance().getCurrentBug() != null) {
            BugManager.getInstance().getCurrentBug().setAttachmentPath(result.getPath());
        }
    }

    /**
     * Capture is skipped when there is no current activity, no current bug, the bug does not
     * request a view hierarchy, or memory is low.
     */
    static void captureCurrentActivityHierarchy() {
        Activity currentActivity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();

        if (currentActivity == null) {
            return;
        }

        if (BugManager.getInstance().getCurrentBug() != null && BugManager.getInstance().getCurrentBug().shouldCaptureViewHierarchy() &&
                !MemoryUtils.isLowMemory(currentActivity)) {
            ViewHierarchyCapturer.capture(currentActivity);
        }
    }

    /**
     * Inflate a prompt option object from the given report category, with its sub categories as nested options
     *
     * @param category From Report Category
     * @param parentOption Prompt Parent Option
     * @param inflateType   report category type the options are inflated from
     * @param position order of the created nested prompt option
     * @return Nested Prompt Options
     */
    protected PluginPromptOption createPromptOption(ReportCategory category, PluginPromptOption parentOption, String inflateType, int position) {
        PluginPromptOption nestedPromptOption = new PluginPromptOption();
        // position is the index among siblings, so the first option at each level has order 0.
        nestedPromptOption.setOrder(position);
        nestedPromptOption.setTitle(category.getLabel());
        nestedPromptOption.setDescription(category.getDescription());
        nestedPromptOption.setEnabled(true);
        nestedPromptOption.setParent(parentOption);
        List<ReportCategory> reportCategories = category.getSubCategories();
        // This recurses, so nesting depth follows the category tree. A category with no sub
        // categories, including a null list, gets an empty sub option list.
        nestedPromptOption.setSubOptions(buildPromptOptions(reportCategories, nestedPromptOption, inflateType));
        return nestedPromptOption;
    }

    /**
     * Creates the top-level prompt options for the given report category type
     *
     * @param inflateType report category type to generate parent option from.
     * @return Prompt options
     */
    protected ArrayList<PluginPromptOption> createPromptOptionsByType(String inflateType) {
        List<ReportCategory> promptOptionTypeReportCategories = ReportCategory.getCategoriesByType(inflateType);
        // Top-level options have a null parent.
        return buildPromptOptions(promptOptionTypeReportCategories, null, inflateType);
    }

    /**
     * Build Prompt Options from report categories
     *
     * @param reportCategories list of categories to inflate to prompt options
     * @param parentPromptOption parent of the created prompt options, should be null parameter if there is no parent
     * @param inflateType prompt options inflate Type
     * @return Prompt options
     */
    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    protected ArrayList<PluginPromptOption> buildPromptOptions(List<ReportCategory> reportCategories, PluginPromptOption parentPromptOption, String inflateType) {
        ArrayList<PluginPromptOption> pluginPromptOptions = new ArrayList<>();
        // A null category list is treated as empty, so the result is never null.
        for (int i = 0; i < ((reportCategories != null) ? reportCategories.size() : 0); i++) {
            PluginPromptOption promptOption = createPromptOption(reportCategories.get(i), parentPromptOption, inflateType, i);
            pluginPromptOptions.add(promptOption);
        }
        return pluginPromptOptions;
    }
}
