/*
 * Reads a JSON file named by the first argument, stores its VMs and volumes through dbf, then runs
 * four kinds of jobs in order and prints each result: VM creations, a volume listing for every VM,
 * license sessions and snapshot-group reverts. All jobs share one Spring context built from
 * hostStub.xml and the plug-in's XML, and each helper method looks up the beans it needs in that
 * context when it is called. The deploy mode is set globally before that context exists.
 */
package org.fenlario.example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceCreateExtensionPoint;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.license.AdditionalLicenseFactory;
import org.fenlario.license.AdditionalLicenseInfo;
import org.fenlario.license.AdditionalLicenseType;
import org.fenlario.license.LicenseManagerImpl;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.mevoco.MevocoGlobalProperty;
import org.fenlario.zsv.license.ZsvLicenseFactory;

/**
 * Does the host's part: starts the plug-in's Spring XML beside the stand-in host's beans, stores
 * the VMs and volumes of a JSON input and runs each job of the plug-in on it as the host would.
 */
public class HostExample {
    /**
     * Shape of the JSON input. Absent keys keep these empty lists, because Gson builds the object
     * through its implicit no-argument constructor, so any loop in main may find nothing to do.
     */
    static class Input {
        String deployMode;
        List<VmInstanceVO> vms = List.of();
        List<VolumeVO> volumes = List.of();
        List<String> createVmNames = List.of();
        List<AdditionSession> licenseSessions = List.of();
        List<Revert> reverts = List.of();
    }

    /**
     * One revert job: the group handed to the chain, and whether the storage step at its end
     * should fail.
     */
    static class Revert {
        VolumeSnapshotGroupInventory group;
        boolean revertFails;
    }

    /**
     * Built on construction, so each host is one Spring context. dbf below reads from it and must
     * stay declared after it, because field initializers run top to bottom.
     */
    final ApplicationContext ctx = new ClassPathXmlApplicationContext("hostStub.xml", "springConfigXml/zsv.xml");
    public final DatabaseFacade dbf = ctx.getBean(DatabaseFacade.class);

    public static void main(String[] args) throws IOException {
        // args[0] must name a readable JSON file. A missing argument or an unreadable file throws
        // before anything is stored.
        Input input = new Gson().fromJson(Files.readString(Path.of(args[0])), Input.class);
        // Set before the constructor starts the context, so the value is already in place while
        // the beans are being created.
        MevocoGlobalProperty.DEPLOY_MODE = input.deployMode;
        HostExample host = new HostExample();
        // Stored before any job runs, so the volume listings and the revert chain see the input's
        // records.
        input.vms.forEach(host.dbf::persist);
        input.volumes.forEach(host.dbf::persist);

        System.out.println("deploy mode: " + input.deployMode);
        for (String name : input.createVmNames) {
            System.out.println("create vm " + name + ": " + host.createVm(name));
        }
        for (VmInstanceVO vm : Q.New(VmInstanceVO.class).<VmInstanceVO>list()) {
            System.out.println("vm " + vm.getName() + " (" + vm.getUuid() + "): " + host.volumes(vm.getUuid()));
        }

        for (AdditionSession session : input.licenseSessions) {
            System.out.println("license session " + session.getUuid() + ":");
            host.license(session).forEach(line -> System.out.println("  " + line));
        }

        for (Revert revert : input.reverts) {
            String vmUuid = revert.group.getVmInstanceUuid();
            // Each revert entry must carry a group, since its VM uuid is read here before the
            // chain runs.
            System.out.println("revert vm " + vmUuid + " to a snapshot group" + (revert.revertFails ? ", the storage revert failing:" : ":"));
            // The before and after listings bracket the chain, showing what its steps changed in
            // the stored volumes.
            System.out.println("  before: " + host.volumes(vmUuid));
            System.out.println("  result: " + host.revert(revert.group, revert.revertFails));
            System.out.println("  after:  " + host.volumes(vmUuid));
        }
    }

    /** Creates a VM the way the host does: every creation extension point may refuse it. */
    public String createVm(String name) {
        CreateVmInstanceMsg msg = new CreateVmInstanceMsg();
        msg.setName(name);
        try {
            // The beans are called one after another. The first OperationFailureException stops
            // the rest, its message becomes the result, and the VM is then never persisted.
            ctx.getBeansOfType(VmInstanceCreateExtensionPoint.class).values().forEach(ext -> ext.preCreateVmInstance(msg));
        } catch (OperationFailureException e) {
            return e.getMessage();
        }
        // The uuid is a random UUID with its hyphens removed, which leaves 32 hex characters.
        dbf.persist(new VmInstanceVO(UUID.randomUUID().toString().replace("-", ""), name));
        return "created";
    }

    /** Asks the factory of type zsv for the session's infos, updates it and refreshes. */
    public List<String> license(AdditionSession session) {
        List<String> out = new ArrayList<>();
        // Takes the first factory reporting type zsv. If there is none, Optional.get throws
        // NoSuchElementException.
        AdditionalLicenseFactory factory = ctx.getBeansOfType(AdditionalLicenseFactory.class).values().stream()
                .filter(f -> f.getAdditionalLicenseType() == AdditionalLicenseType.zsv).findFirst().get();
        // Each callback appends its line to out, so a line appears only if its callback ran before
        // license returns.
        factory.getAdditionalLicenseInfos(session, new ArrayList<>(), new ReturnValueCompletion<List<AdditionalLicenseInfo>>(null) {
            @Override
            public void success(List<AdditionalLicenseInfo> infos) {
                out.add("infos: " + infos.size() + " licenses");
            }

            @Override
            public void fail(ErrorCode errorCode) {
                out.add("infos: " + errorCode);
            }
        });
        factory.updateAdditionalLicense(new LicenseManagerImpl.UpdateLicenseContext(), session, new Completion(null) {
            @Override
            public void success() {
                out.add("update: succeeded");
            }

            @Override
            public void fail(ErrorCode errorCode) {
                out.add("update: " + errorCode);
            }
        });
        ((ZsvLicenseFactory) factory).refreshCephPluginLicenseIfNeeded();
        // This line is added whatever the earlier calls reported.
        out.add("refresh: done");
        return out;
    }

    /**
     * Runs the host's revert chain: the plug-in's flows first, then the storage's revert of the
     * volumes, here a stand-in that fails when asked to.
     */
    public String revert(VolumeSnapshotGroupInventory group, boolean revertFails) {
        // A one-element array lets the anonymous handlers write the outcome. It stays null unless
        // a done or error handler ran before start returns.
        String[] result = new String[1];
        Map<String, Object> data = new HashMap<>();
        data.put(VolumeSnapshotGroupInventory.KEY, group);
        new ShareFlow() {
            @Override
            public void setup() {
                // Every Flow bean in the context becomes a step, in the order getBeansOfType
                // returns them, ahead of the storage step.
                ctx.getBeansOfType(Flow.class).values().forEach(this::flow);
                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // revertFails picks the outcome. fail ends the chain with an operr error
                        // naming the VM, and next lets the chain reach the done handler.
                        if (revertFails) {
                            trigger.fail(Platform.operr("the storage failed to revert the volumes of vm %s", group.getVmInstanceUuid()));
                        } else {
                            trigger.next();
                        }
                    }
                });
                done(new FlowDoneHandler(null) {
                    @Override
                    public void handle(Map data) {
                        result[0] = "reverted";
                    }
                });
                error(new FlowErrorHandler(null) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        result[0] = "failed: " + errCode;
                    }
                });
            }
        }.start(data);
        return result[0];
    }

    /** The VM's root volume and its volumes with their device ids, by device id. */
    public String volumes(String vmUuid) {
        // Example: a VM whose root is r1, holding r1 at device 0 and d1 at device 1, gives "root
        // r1, volumes r1@0 d1@1". Volumes are sorted ascending by device id whatever order the
        // listing returns.
        return "root " + dbf.findByUuid(vmUuid, VmInstanceVO.class).getRootVolumeUuid() + ", volumes "
                + Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid).<VolumeVO>list().stream()
                .sorted(Comparator.comparing(VolumeVO::getDeviceId))
                .map(vol -> vol.getUuid() + "@" + vol.getDeviceId()).collect(Collectors.joining(" "));
    }
}
