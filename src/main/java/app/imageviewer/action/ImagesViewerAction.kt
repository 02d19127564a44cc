/*
 * Actions an image viewer handles: change current index, mark animation ended.
 */
package app.imageviewer.action

sealed class ImagesViewerAction {

    data class ChangeCurrentImagesIndex(val index: Int) : ImagesViewerAction()
    data class ChangeIsImagesAnimationEndState(val isEnd: Boolean) : ImagesViewerAction()

}
