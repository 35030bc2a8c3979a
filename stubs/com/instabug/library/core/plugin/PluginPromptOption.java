// Stand-in for the bug-reporting SDK: one entry of the reporting prompt, possibly nested.
package com.instabug.library.core.plugin;

import java.util.ArrayList;

public class PluginPromptOption {

    private int order;
    private String title;
    private String description;
    private boolean enabled;
    private PluginPromptOption parent;
    private ArrayList<PluginPromptOption> subOptions = new ArrayList<>();

    public void setOrder(int order) { this.order = order; }

    public int getOrder() { return order; }

    public void setTitle(String title) { this.title = title; }

    public String getTitle() { return title; }

    public void setDescription(String description) { this.description = description; }

    public String getDescription() { return description; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    public void setParent(PluginPromptOption parent) { this.parent = parent; }

    public PluginPromptOption getParent() { return parent; }

    public void setSubOptions(ArrayList<PluginPromptOption> subOptions) { this.subOptions = subOptions; }

    public ArrayList<PluginPromptOption> getSubOptions() { return subOptions; }
}
