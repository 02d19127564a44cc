/*
 * Data binding for a questionnaire radio row: setters supply a title, a checked flag, start and
 * end ids and a PressDelegate, and executeBindings shows the title and the radio's checked state.
 * The row layout and the radio button both route clicks through ClickHandler to onClick, which
 * passes the stored start and end ids to the delegate. Dirty bits are 0x1 start id, 0x2 title, 0x4
 * end id, 0x8 checked, 0x10 delegate and 0x20 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressItemBinding4 extends AbstractRadioButtonBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final FrameLayout frameLayout;
    private final RelativeLayout relativeLayout;
    private final TextView titleText;
    private final View.OnClickListener pressClickListener;
    private final View.OnClickListener radioClickListener;
    private long dirtyFlags = -1L;

    public PressItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private PressItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 of the mapped views is the radio button, handed to the base class, which keeps it
        // as radioButton; slots 0, 1 and 3 hold the frame, the row layout and the title.
        super(bindingComponent, root, 0, (AppCompatRadioButton) bindings[2]);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.radioButton.setTag(null);

        setRootTag(root);
        // The two handlers carry source id 1 for the row and 2 for the radio, and onClick switches
        // on these ids.
        this.pressClickListener = new ClickHandler(this, 1);
        this.radioClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both cases read the ids and the delegate at click time and make the same
        // onQuestionnaireRadioChanged call, so a tap on the row reaches the delegate just as a tap
        // on the radio does; with no delegate the click is ignored.
        switch (sourceId) {
            case 1: {
                Integer start = mSelectedValue;
                Integer end = mDefaultValue;
                PressDelegate delegate = mViewModel;

                if (delegate != null) {
                    delegate.onQuestionnaireRadioChanged(start, end);
                }

                break;
            }

            case 2: {
                Integer start = mSelectedValue;
                Integer end = mDefaultValue;
                PressDelegate delegate = mViewModel;

                if (delegate != null) {
                    delegate.onQuestionnaireRadioChanged(start, end);
                }

                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        // Each accepted id maps to one setter: the title uses its BR constant and the others use
        // literal ids; an unknown id returns false.
        if (144 == variableId) {
            setStartId((Integer) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (201 == variableId) {
            setEndId((Integer) variable);
        }
        else if (78 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (51 == variableId) {
            setPress((PressDelegate) variable);
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String label = this.mLabel;
        Boolean checked = this.mChecked;
        // safeUnbox turns a null Boolean into false, so an unset checked flag leaves the radio
        // unchecked; the value is computed only when the checked bit or the full bit is set.
        boolean aBoolean = (dirtyFlags & 0x28L) != 0L &&
                        safeUnbox(checked);

        // 0x20 is only set by invalidateAll, so the static setup runs once per full rebind
        if ((dirtyFlags & 0x20L) != 0L) {
            this.relativeLayout.setOnClickListener(this.pressClickListener);
            // The title size of 14 is applied through the scaled-size helper only on a full pass,
            // not on each change of title.
            TextViewExtensions.setScaledTextSize(this.titleText, 14.0F);
            this.radioButton.setOnClickListener(this.radioClickListener);
        }

        // Mask 0x22 is the title bit or the full bit; for example, setTitle alone leaves flags of
        // 0x2, which rewrites the text but skips the radio and the listeners.
        if ((dirtyFlags & 0x22L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }

        // Mask 0x28 is the checked bit or the full bit, so a new checked flag updates only the
        // radio.
        if ((dirtyFlags & 0x28L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, aBoolean);
        }
    }

    public void setPress(PressDelegate press) {
        this.mViewModel = press;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setChecked(Boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Start and end ids change no view: their bits 0x1 and 0x4 fall outside every mask, and the
     * ids are used only when a click is handled.
     */
    public void setStartId(Integer startId) {
        this.mSelectedValue = startId;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(144);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.mLabel = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setEndId(Integer endId) {
        this.mDefaultValue = endId;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(201);
        super.requestRebind();
    }
}
