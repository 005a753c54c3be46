/*
 * Read-only protobuf lite accessors for a repeated SDKMetric field: the whole list, one element by
 * index, and the element count.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;
import com.vungle.ads.internal.protos.Sdk$SDKMetric;

import java.util.List;

public
interface SdkMetricsOrBuilder extends MessageLiteOrBuilder {
   List<Sdk$SDKMetric> getMetricsList();

   Sdk$SDKMetric getMetrics(int index);

   int getMetricsCount();
}
