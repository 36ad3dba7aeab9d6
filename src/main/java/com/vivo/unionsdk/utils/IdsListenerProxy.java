/*
 * Wraps a caller's MiitIdsListener so that each IDs result is first stored in the shared
 * IdsHolder.idsInfo field, then passed on to the wrapped listener when there is one.
 */
package com.vivo.unionsdk.utils;

/**
 * Description: 获取IDs的监听代理, 持有业务代码的监听器的引用
 */
final class IdsListenerProxy implements MiitHelper.MiitIdsListener {
    final MiitHelper.MiitIdsListener delegate;
    IdsListenerProxy(MiitHelper.MiitIdsListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void OnIdsAvalid(MiitHelper.MiitIdsInfo idsInfo) {
        IdsHolder.idsInfo = idsInfo;
        if (delegate != null) {
            delegate.OnIdsAvalid(idsInfo);
        }
    }
}
