package connection

import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.kinarinoapp.R

/**
 * Row that shows a connection error with a retry button while [connection] holds a value (the
 * failed request), and nothing while it holds null. It follows the value through the lifecycle
 * owner, so it changes without the list being built again; the retry hands the value to the
 * listener.
 */
class ConnectionBindingModel(
    private val lifecycleOwner: LifecycleOwner?,
    private val connection: LiveData<Any?>,
) : EpoxyModelWithHolder<ConnectionBindingModel.Holder>() {
    private var listener: ConnectionListener? = null

    fun listener(listener: ConnectionListener): ConnectionBindingModel = apply {
        onMutation()
        this.listener = listener
    }

    override fun id(id: CharSequence?): ConnectionBindingModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.connection_view

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.retry.setOnClickListener { listener?.onChanged(connection.value) }
        holder.observer = Observer<Any?> { holder.root.visibility = if (it != null) View.VISIBLE else View.GONE }
            .also { observer -> lifecycleOwner?.let { connection.observe(it, observer) } }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.retry.setOnClickListener(null)
        holder.observer?.let { connection.removeObserver(it) }
        holder.observer = null
    }

    override fun equals(other: Any?): Boolean =
        other is ConnectionBindingModel && super.equals(other) && connection == other.connection &&
            (listener == null) == (other.listener == null)

    override fun hashCode(): Int = (super.hashCode() * 31 + connection.hashCode()) * 31 + if (listener != null) 1 else 0

    class Holder : EpoxyHolder() {
        lateinit var root: View
        lateinit var retry: View
        var observer: Observer<Any?>? = null

        override fun bindView(itemView: View) {
            root = itemView
            retry = ViewCompat.requireViewById(itemView, R.id.connection_retry)
        }
    }
}
