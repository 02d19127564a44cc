/*
 * Marks a topics screen view as also handling topic actions.
 */
package jp.miratia.kinarinoapp.view.topics;

import jp.miratia.kinarinoapp.view.topic.TopicActionListener;

public interface TopicsView
        extends TopicActionListener {
}
