// Stand-in for the GameAnalytics SDK.
package com.gameanalytics.sdk;

public enum GAResourceFlowType {
	Source, Sink
}
