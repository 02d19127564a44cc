package jp.miratia.kinarinoapp.view.renvelia;

import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement;

/**
 * Receives the RenveLiaElement reported as selected by the view.
 */
public interface RenveLiaListener {

    void onElementSelected(RenveLiaElement element);
}
