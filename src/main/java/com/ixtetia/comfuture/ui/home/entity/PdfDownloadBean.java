/*
 * Wraps a list of MaterialsBean in a Serializable object; serializing it succeeds only if the list
 * and every MaterialsBean in it are serializable as well.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.io.Serializable;
import java.util.List;

public class PdfDownloadBean implements Serializable {

    private List<MaterialsBean> materialsBean;

    public PdfDownloadBean(List<MaterialsBean> materialsBean) {
        this.materialsBean = materialsBean;
    }
    public PdfDownloadBean() {
    }

    public List<MaterialsBean> getMaterialsBean() {
        return materialsBean;
    }

    public void setMaterialsBean(List<MaterialsBean> materialsBean) {
        this.materialsBean = materialsBean;
    }



}
