package com.weltenex.modules.maal_og_status;

import com.weltenex.activities.base.MFActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the platform's status screen: the graph types that its graph menu offers.
 */
public class MinStatusActivity extends MFActivity {
    public enum GraphType { Weight, Motion, Kost, Rygestop, KvikTast, Wellbeing }

    public static final List<GraphType> GRAPH_TYPES = new ArrayList<GraphType>(Arrays.asList(GraphType.values()));
}
