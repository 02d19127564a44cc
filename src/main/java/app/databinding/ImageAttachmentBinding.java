/*
 * Abstract data binding base that only holds a nullable attachment image for a subclass to read,
 * forwarding its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.moviecontent.MovieContentDetailDTO;

public abstract class ImageAttachmentBinding extends ViewDataBinding {
    @Nullable
    protected MovieContentDetailDTO.Process.Attachment.Image image;

    protected ImageAttachmentBinding(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
    ) {
        super(extraChoice, root, localFieldCount);
    }
}
