package de.velvorio.exchange;

import de.velvorio.exchange.model.JobInfoExhange;
import de.velvorio.exchange.model.KostentraegerExchange;
import de.velvorio.exchange.model.PersonExchange;
import de.velvorio.exchange.model.PositionExchange;
import de.velvorio.exchange.model.ProjektakteExchange;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything handed over to pds Material for one job. Only the job info is always set; the other
 * parts stay null or empty when the job has no such data.
 */
public class MaterialExchangeData {
    private JobInfoExhange jobInfo;
    private KostentraegerExchange kostentraeger;
    private PersonExchange person;
    private final List<ProjektakteExchange> projektakten = new ArrayList<>();
    private final List<PositionExchange> positionen = new ArrayList<>();

    public void setJobInfo(JobInfoExhange jobInfo) {
        this.jobInfo = jobInfo;
    }

    public void setKostentraeger(KostentraegerExchange kostentraeger) {
        this.kostentraeger = kostentraeger;
    }

    public void setPerson(PersonExchange person) {
        this.person = person;
    }

    public void addProjektakte(ProjektakteExchange projektakte) {
        projektakten.add(projektakte);
    }

    public void addPositionen(PositionExchange position) {
        positionen.add(position);
    }
}
