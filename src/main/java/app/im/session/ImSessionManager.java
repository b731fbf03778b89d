/*
 * Owns at most one provider repository and swaps it when the route changes. activate compares the
 * user and route with those recorded for the current repository and reuses it on an exact match.
 * Otherwise it tears the old one down before creating, initializing and connecting a new one.
 * teardown resets every recorded route field, so the activate after it builds a new repository.
 */
package app.im.session;

import com.telnovex.timer.im.ImProvider;
import com.telnovex.timer.im.model.ImSessionConfig;

/**
 * 只保留一个活动仓库。路由快照变化先停止旧仓库，再用新会话配置创建新仓库。
 */
public final class ImSessionManager {

    public final RepositoryFactory factory;
    public ImRepository repository;
    public String userId = "";
    public String timePalaceId = "";
    public String channelId = "";
    public ImProvider provider = ImProvider.NIM;

    public ImSessionManager(RepositoryFactory factory) {
        if (factory == null) {
            throw new IllegalArgumentException("factory must not be null");
        }
        this.factory = factory;
    }

    public synchronized ImRepository activate(
            String userId,
            ImRouteDecision route,
            ImRepository.ImRepositoryListener listener) {
        if (userId == null || userId.trim().isEmpty() || route == null) {
            throw new IllegalArgumentException("invalid session activation");
        }
        if (!route.usesWukong()) {
            teardown(false);
            return null;
        }
        // The listener is not compared, so a reused repository keeps the listener it was
        // initialized with.
        if (isSameRoute(userId, route) && repository != null) {
            return repository;
        }
        // 切换到另一个用户时按主动断开处理旧仓库。
        teardown(repository != null && !this.userId.equals(userId));
        ImSessionConfig sessionConfig = route.getSessionConfig();
        ImRepository nextRepository = factory.create(route);
        if (nextRepository == null) {
            throw new IllegalStateException("provider repository is unavailable");
        }
        try {
            nextRepository.init(sessionConfig, listener);
            nextRepository.connect();
        } catch (RuntimeException exception) {
            nextRepository.release();
            throw exception;
        }
        repository = nextRepository;
        this.userId = userId;
        timePalaceId = route.getTimePalaceId();
        channelId = route.getChannelId();
        provider = route.getProvider();
        return nextRepository;
    }

    public synchronized void disconnect() {
        teardown(true);
    }

    public synchronized void release() {
        teardown(false);
    }

    public final void teardown(boolean intentionalDisconnect) {
        if (repository != null) {
            // setActive runs before release, as ImRepository expects; it is true only for explicit
            // disconnects and user switches.
            repository.setActive(intentionalDisconnect);
            repository.release();
        }
        repository = null;
        // These empty values can never match a later activate, because activate rejects a blank
        // userId.
        userId = "";
        timePalaceId = "";
        channelId = "";
        provider = ImProvider.NIM;
    }

    public final boolean isSameRoute(String userId, ImRouteDecision route) {
        return this.userId.equals(userId)
                && timePalaceId.equals(route.getTimePalaceId())
                && channelId.equals(route.getChannelId())
                && provider == route.getProvider();
    }

    public synchronized ImProvider getProvider() {
        return provider;
    }

    /** 按路由决策创建 Provider 仓库。 */
    public interface RepositoryFactory {
        ImRepository create(ImRouteDecision route);
    }
}
